package no.norsatix.tienda.feature.paymentsProfile.ui;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

/**
 * Stateless Function1 that casts its argument to UiEvent and forwards it.
 */
public final class PaymentCardListItemCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return PaymentCardListKt$PaymentCardList$1$1$4.invoke$lambda$0((UiEvent) obj);
    }
}
