/*
 * Captures a Function1 and a value so a screen can trigger navigation through a no-argument
 * action. caseIndex 0 reads the value as a BlockButtonUi.ActionButton and calls the entry point's
 * navigateFromButton. Any other index reads it as a Navigation and calls the onboarding sheet's
 * dispatchNavigation. Both cases pass the same stored function.
 */
package no.norsatix.tienda.feature.slotpicker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.app.navigation.model.Navigation;
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi;

public final class SlotPickerEntryAction implements Function0 {
    public final int caseIndex;
    public final Function1 function;
    /**
     * Typed Object, so a value of the type the other case expects passes construction and fails
     * with ClassCastException inside invoke.
     */
    public final Object value;

    public SlotPickerEntryAction(Function1 function, Object value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.function = function;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                Function1 navigateAction = function;
                BlockButtonUi.ActionButton actionButton = (BlockButtonUi.ActionButton) value;
                
                return CellSlotPickerEntryPointKt$CellSlotPickerEntryPoint$1$2$1$1.navigateFromButton(navigateAction, actionButton);
            }
            default: {
                Function1 navigateAction = function;
                Navigation navigation = (Navigation) value;
                
                return SlotPickerOnboardingBottomSheetKt$AccordionContent$1.dispatchNavigation(navigateAction, navigation);
            }
        }
    }
}
