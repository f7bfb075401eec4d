/*
 * Wraps a network failure as a DataResult.Error that carries the failure's exception.
 */
package no.norsatix.tienda.data.usecase.slotpicker;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.api.base.NetworkResponse;
import no.norsatix.tienda.data.model.DataResult;

public final class ReservationFailureHandler implements Function1 {
    public final int kind;

    public ReservationFailureHandler(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind yields a DataResult.Error whose exception comes from toException and whose
        // other two arguments are null.
        switch (this.kind) {
            case 0:
                return new DataResult.Error(((NetworkResponse.Failure) obj).toException(), null, null);
            default:
                return new DataResult.Error(((NetworkResponse.Failure) obj).toException(), null, null);
        }
    }
}
