/*
 * Calls one of two static helpers with the captured target when invoked, the helper chosen by
 * switchId.
 */
package no.norsatix.tienda.feature.recipe.orderedDinners;

import com.belretec.messenger.support.r40;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderedDinnersAction implements Function0 {
    public final Object target;
    public final int switchId;

    public OrderedDinnersAction(Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    /**
     * Id 0 casts target to r40 for navigateBack; any other id casts it to Function1 for
     * onRetryClicked, so target must match the id.
     */
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return OrderedDinnersScreenKt$OrderedDinnersContent$1.navigateBack((r40) this.target);
            default:
                return OrderedDinnersScreenKt$OrderedDinnersContent$2.onRetryClicked((Function1) this.target);
        }
    }
}
