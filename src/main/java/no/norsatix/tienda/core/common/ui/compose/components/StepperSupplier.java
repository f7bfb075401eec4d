/*
 * Function0 with no captured state that returns one of two stepper actions by kind: emptyAction
 * for 0 and emptyActionOther for any other kind.
 */
package no.norsatix.tienda.core.common.ui.compose.components;

import kotlin.jvm.functions.Function0;

public final class StepperSupplier implements Function0 {
    public final int kind;

    public StepperSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StepperKt$Stepper$2.emptyAction();
            default:
                return StepperKt$Stepper$2.emptyActionOther();
        }
    }
}
