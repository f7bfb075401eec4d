/*
 * Pairs a Function0 with one extra value as a no-argument action. With caseIndex 0 the value is
 * read as an r40, and both are forwarded to FlowView's navigateBack helper. Any other index reads
 * the value as an Aj1 and forwards both to PickedSlotCard's onCardTapOnce helper.
 */
package no.norsatix.tienda.feature.recurringSlotReservation.components;

import com.belretec.messenger.support.Aj1;
import com.belretec.messenger.support.r40;

import kotlin.jvm.functions.Function0;

public final class FlowOrPickedSlotAction implements Function0 {
    public final int caseIndex;
    public final Function0 function;
    /**
     * Typed Object because its real type, r40 or Aj1, depends on caseIndex.
     */
    public final Object value;

    public FlowOrPickedSlotAction(Function0 function, Object value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.function = function;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                r40 context = (r40) value;
                return FlowViewKt$FlowView$1.navigateBack(function, context);
            }
            default: {
                Aj1 source = (Aj1) value;
                return PickedSlotCardKt$PickedSlotCard$2.onCardTapOnce(function, source);
            }
        }
    }
}
