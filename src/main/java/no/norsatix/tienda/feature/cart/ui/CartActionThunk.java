/*
 * Turns a no-argument call into one of three cart actions, picking the handler by the kind fixed
 * at construction and passing it the stored model.
 */
package no.norsatix.tienda.feature.cart.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.cart.CartViewModel;

/**
 * Function0 action thunk for cart actions, selected by kind.
 */
public final class CartActionThunk implements Function0 {
    public final int kind;
    /**
     * Typed Object because kinds 0 and 1 need a CartViewModel while any other kind needs a
     * Function1; a mismatch throws ClassCastException only when invoke runs.
     */
    public final Object model;

    public CartActionThunk(Object model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return CartTopBarKt$CartTopBar$3.onAction(
                        (CartViewModel) model);
            case 1:
                return CartTopBarKt$CartTopBar$3$1.onAction(
                        (CartViewModel) model);
            default:
                return CartScreenKt$CartScreen$9.invokeCallback(
                        (Function1) model);
        }
    }
}
