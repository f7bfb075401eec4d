/*
 * No-argument callback with a single Object target. For kind 0 the target is an r40 passed to the
 * reasons screen's back body. For any other kind it is a Function1 passed to the refund option
 * screen's click body.
 */
package no.norsatix.tienda.feature.orderDetails.complaints;

import com.belretec.messenger.support.r40;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectComplaintReasonsAction implements Function0 {
    public final int kind;
    public final Object target;

    public SelectComplaintReasonsAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return SelectComplaintReasonsScreenKt$SelectComplaintReasonsScreen$3.onBack((r40) target);
            default:
                return SelectRefundOptionScreenKt$SuccessContent$1.onClick((Function1) target);
        }
    }
}
