/*
 * Packs two unrelated one-argument callbacks into one Function1 and picks between them with
 * caseIndex, which each constructor fixes: the first stores 0 and the second stores 1. invoke
 * casts target and dependency back to the types that constructor accepted, then forwards them with
 * enabled and the cast argument to one static helper. The fields are typed Object, so pairing the
 * right constructor with the right argument type is the only thing that keeps the casts valid.
 */
package no.norsatix.tienda.feature.recurringSlotReservation;

import com.belretec.messenger.support.UiEvent;
import com.belretec.messenger.support.PZ0;
import com.belretec.messenger.support.r40;

import kotlin.jvm.functions.Function1;

public final class RecurringSlotSelectionFunction implements Function1 {
    public final int caseIndex;
    public final Object target;
    /**
     * This is a CancelRecurringDeliveryViewModel in case 0 and a Function1 in case 1, so what it
     * means depends on caseIndex.
     */
    public final Object dependency;
    public final boolean enabled;

    /**
     * Case 0: the argument passed to invoke must be a UiEvent, and dependency must be a
     * CancelRecurringDeliveryViewModel.
     */
    public RecurringSlotSelectionFunction(r40 target, CancelRecurringDeliveryViewModel dependency, boolean enabled) {
        this.caseIndex = 0;
        this.target = target;
        this.dependency = dependency;
        this.enabled = enabled;
    }

    /**
     * The two constructors differ only in parameter order, target, enabled, dependency here
     * against target, dependency, enabled above, and that order decides which case is built.
     */
    public RecurringSlotSelectionFunction(RecurringSlotPickerUiModel target, boolean enabled, Function1 dependency) {
        this.caseIndex = 1;
        this.target = target;
        this.enabled = enabled;
        this.dependency = dependency;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseIndex) {
            case 0: {
                UiEvent event = (UiEvent) value;
                return CancelRecurringDeliveryBottomSheetKt$CancelRecurringDeliveryBottomSheet$1.handleEvent(
                        (r40) target, 
                        (CancelRecurringDeliveryViewModel) dependency, 
                        enabled, 
                        event);
            }
            // This is reached for caseIndex 1. The argument must be a PZ0, or the cast throws
            // ClassCastException before the helper runs.
            default: {
                PZ0 lazyListScope = (PZ0) value;
                RecurringSlotPickerUiModel uiModel = (RecurringSlotPickerUiModel) target;
                Function1 callback = (Function1) dependency;
                
                return RecurringSlotPickerScreenKt$RecurringSlotPickerScreen$3.addSlotItems(
                        uiModel, 
                        enabled, 
                        callback, 
                        lazyListScope);
            }
        }
    }
}
