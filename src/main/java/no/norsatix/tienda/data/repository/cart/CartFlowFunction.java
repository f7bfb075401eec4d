/*
 * Adapts two CartDataSource$cloudFlow$1 handlers to Function1, picked by variant. Variant 0 treats
 * the captured object as a CartDataSource and the argument as a NetworkResponse.Failure, and any
 * other variant treats them as a String and a CartGroupType.
 */
package no.norsatix.tienda.data.repository.cart;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.api.base.NetworkResponse;
import no.norsatix.tienda.api.model.cart.CartGroupType;

public final class CartFlowFunction implements Function1 {
    // Selects which lambda body this instance runs.
    public final int variant;
    /**
     * Typed Object because its meaning differs per variant, so it must match the variant the
     * constructor receives.
     */
    public final Object captured;

    public CartFlowFunction(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return CartDataSource$cloudFlow$1.handleCloudLoadFailure((CartDataSource) this.captured, (NetworkResponse.Failure) value);
            default:
                return CartDataSource$cloudFlow$1.resolveGroupType((String) this.captured, (CartGroupType) value);
        }
    }
}
