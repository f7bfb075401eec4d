/*
 * Wraps a view model as a no-argument action chosen by caseIndex. Index 0 forwards it to the form
 * screen's onRetry helper, and any other value forwards it to the picker screen's refetchSlots
 * helper.
 */
package no.norsatix.tienda.feature.recurringSlotReservation;

import kotlin.jvm.functions.Function0;

import no.norsatix.tienda.core.common.viewmodel.BaseViewModel;

public final class RecurringSlotViewModelAction implements Function0 {
    public final int caseIndex;
    public final BaseViewModel model;

    public RecurringSlotViewModelAction(BaseViewModel model, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // The model is cast only when invoke runs, so a wrong BaseViewModel subtype shows
                // up as a ClassCastException at call time.
                return RecurringSlotFormScreenKt$RecurringSlotFormScreen$3.onRetry((RecurringSlotFormViewModel) model);
            default:
                return RecurringSlotPickerScreenKt$RecurringSlotPickerScreen$3.refetchSlots((RecurringSlotPickerViewModel) model);
        }
    }
}
