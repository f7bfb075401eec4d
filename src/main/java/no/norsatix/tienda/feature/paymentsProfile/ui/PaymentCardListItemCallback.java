package no.norsatix.tienda.feature.paymentsProfile.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Stateless Function1 that ignores the UiEvent it is given and returns Unit.
 */
public final class PaymentCardListItemCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
