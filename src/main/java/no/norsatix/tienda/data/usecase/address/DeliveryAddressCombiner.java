/*
 * Combines a value captured at construction with an incoming DeliveryAddressSearchUi, choosing one
 * of two combine functions by kind.
 */
package no.norsatix.tienda.data.usecase.address;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.data.model.DataResult;
import no.norsatix.tienda.feature.address.model.DeliveryAddressSearchUi;

public final class DeliveryAddressCombiner implements Function1 {
    public final int kind;
    /**
     * Held as Object: kind 0 needs a DeliveryAddressSearchUi here and any other kind needs a
     * DataResult, or invoke throws ClassCastException.
     */
    public final Object captured;

    public DeliveryAddressCombiner(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind other than 0 takes the error-description path.
        switch (this.kind) {
            case 0:
                return DeliveryAddressDetailUseCase$getOutputFlow$2.keepFirstUi((DeliveryAddressSearchUi) this.captured, (DeliveryAddressSearchUi) obj);
            default:
                return DeliveryAddressDetailUseCase$registerUseCase$2$1$3.applyErrorDescription((DataResult) this.captured, (DeliveryAddressSearchUi) obj);
        }
    }
}
