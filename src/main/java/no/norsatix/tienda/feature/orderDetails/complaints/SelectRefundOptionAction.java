/*
 * Stateless apart from kind. invoke returns onDismiss's result for kind 0 and onConfirm's for any
 * other value, passing no captured data to either.
 */
package no.norsatix.tienda.feature.orderDetails.complaints;

import kotlin.jvm.functions.Function0;

public final class SelectRefundOptionAction implements Function0 {
    public final int kind;

    public SelectRefundOptionAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return SelectRefundOptionScreenKt$SuccessContent$2.onDismiss();
            default:
                return SelectRefundOptionScreenKt$SuccessContent$2.onConfirm();
        }
    }
}
