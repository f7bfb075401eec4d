/*
 * Turns a ResourceHelper into a Function1 that, on each invoke(), casts its argument to x22 and
 * passes it with the helper to one of two card handlers, selected by kind.
 */
package no.norsatix.tienda.feature.paymentsProfile.ui;

import com.belretec.messenger.support.x22;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.helper.ResourceHelper;

public final class PaymentCardResultCallback implements Function1 {
    public final ResourceHelper resources;

    // Selects which lambda body invoke() forwards to.
    public final int kind;

    public PaymentCardResultCallback(ResourceHelper resourceHelper, int kind) {
        this.kind = kind;
        this.resources = resourceHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // An argument that is not an x22 throws ClassCastException here, while null passes
                // the cast unchanged.
                return PaymentCardKt$PaymentCard$1.invoke$lambda$2$lambda$1(this.resources, (x22) obj);
            default:
                return PaymentCardKt$PaymentCard$1.invoke$lambda$5$lambda$4(this.resources, (x22) obj);
        }
    }
}
