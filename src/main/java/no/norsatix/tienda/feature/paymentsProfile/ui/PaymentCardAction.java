/*
 * Binds a callback and a card into a Function0, so an action that takes no arguments can later
 * pass both to one of two card handlers chosen by kind.
 */
package no.norsatix.tienda.feature.paymentsProfile.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.paymentsProfile.model.PaymentCardUi;

public final class PaymentCardAction implements Function0 {
    public final PaymentCardUi card;
    public final Function1 callback;

    // Selects which lambda body invoke() forwards to.
    public final int kind;

    /**
     * The arguments arrive as callback, card, kind; kind 0 selects the first handler and every
     * other value selects the second.
     */
    public PaymentCardAction(Function1 function1, PaymentCardUi paymentCardUi, int kind) {
        this.kind = kind;
        this.callback = function1;
        this.card = paymentCardUi;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PaymentCardKt$PaymentCard$1.invoke$lambda$2(this.callback, this.card);
            default:
                return PaymentCardKt$PaymentCard$1.invoke$lambda$5(this.callback, this.card);
        }
    }
}
