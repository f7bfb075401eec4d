/*
 * Relays a Boolean toggle from the refund option screen to one of two toggle bodies chosen by
 * kind. Two captured Aj1 values and a Function1 go along with it.
 */
package no.norsatix.tienda.feature.orderDetails.complaints;

import com.belretec.messenger.support.Aj1;

import kotlin.jvm.functions.Function1;

public final class SelectRefundOptionToggleHandler implements Function1 {
    public final int kind;
    public final Function1 onSelect;
    public final Aj1 stateOne;
    public final Aj1 stateTwo;

    /**
     * The Function1 comes first here but is passed third to both bodies, after stateOne and
     * stateTwo.
     */
    public SelectRefundOptionToggleHandler(Function1 function1, Aj1 consentSource, Aj1 consentSource2, int i) {
        this.kind = i;
        this.onSelect = function1;
        this.stateOne = consentSource;
        this.stateTwo = consentSource2;
    }

    @Override
    public final Object invoke(Object o) {
        // A null argument throws NullPointerException on unboxing.
        boolean booleanValue = (Boolean) o;
        switch (kind) {
            case 0:
                return SelectRefundOptionScreenKt$SuccessContent$2.onToggle(stateOne, stateTwo, onSelect, booleanValue);
            default:
                return SelectRefundOptionScreenKt$SuccessContent$2.onAlternativeToggle(stateOne, stateTwo, onSelect, booleanValue);
        }
    }
}
