package no.norsatix.tienda.feature.cart.ui;

import com.skydoves.balloon.Balloon;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.model.product.ProductListItem;
import no.norsatix.tienda.feature.cart.CartViewModel;

/**
 * Function1 bound to a CartViewModel that handles a product item or configures the cart top bar balloon, selected by kind.
 */
public final class CartItemHandler implements Function1 {
    public final int kind;
    public final CartViewModel model;

    public CartItemHandler(CartViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public Object invoke(Object p1) {
        // Kind 0 expects a ProductListItem argument and any other kind a Balloon.Builder; both
        // calls receive the same bound CartViewModel.
        switch (kind) {
            case 0:
                return CartScreenKt$CartScreen$9.onProductClick(model, (ProductListItem) p1);
            default:
                return CartTopBarKt$CartTopBar$3.configureBalloon(
                        model, (Balloon.Builder) p1);
        }
    }
}
