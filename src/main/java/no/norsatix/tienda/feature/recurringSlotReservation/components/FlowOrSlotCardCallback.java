package no.norsatix.tienda.feature.recurringSlotReservation.components;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

/**
 * Holds no state besides the case; either branch casts the argument to UiEvent before forwarding it,
 * so other argument types throw.
 */
public final class FlowOrSlotCardCallback implements Function1 {
    public final int caseIndex;

    public FlowOrSlotCardCallback(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object value) {
        int currentCase = caseIndex;
        UiEvent event = (UiEvent) value;
        switch (currentCase) {
            case 0:
                return FlowViewKt$FlowView$2.ignoreValue(event);
            default:
                return SlotCardKt$SlotCard$3.noopOnClick(event);
        }
    }
}
