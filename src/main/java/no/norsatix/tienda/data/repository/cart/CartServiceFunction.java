/*
 * Dispatches one argument to one of three CartServiceImpl handlers chosen by variant. Variant 0
 * passes a Boolean to initialDelay, 1 passes a CartStateModel to selectRequestLoadingState, and
 * any other variant passes a CartStateModel to withDefaultCart. No state is captured.
 */
package no.norsatix.tienda.data.repository.cart;

import kotlin.jvm.functions.Function1;

public final class CartServiceFunction implements Function1 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public CartServiceFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return CartServiceImpl$1.initialDelay((Boolean) value);
            case 1:
                return CartServiceImpl$1$1.selectRequestLoadingState((CartStateModel) value);
            default:
                return CartServiceImpl$1$5.withDefaultCart((CartStateModel) value);
        }
    }
}
