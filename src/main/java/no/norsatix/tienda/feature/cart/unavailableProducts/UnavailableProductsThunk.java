/*
 * Wraps a stored Function1 callback as a no-argument action, handing it to one of two static
 * handlers chosen by kind.
 */
package no.norsatix.tienda.feature.cart.unavailableProducts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Function0 thunks for UnavailableProducts callbacks, selected by kind.
 */
public final class UnavailableProductsThunk implements Function0 {
    public final int kind;
    public final Function1 callback;

    public UnavailableProductsThunk(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        // Only kind 0 selects the first handler; every other kind, negative ones included, selects
        // the second.
        switch (kind) {
            case 0:
                return UnavailableProductsScreenKt$UnavailableProducts$1.invokeCallback(callback);
            default:
                return UnavailableProductsScreenKt$UnavailableProducts$4.invokeCallback(callback);
        }
    }
}
