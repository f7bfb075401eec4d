/*
 * Function0 that captures a step, a Function1, an Li1 state and a kind. Kind 0 calls
 * decrementValue and any other kind calls incrementValue, both with the step, function and state.
 */
package no.norsatix.tienda.core.common.ui.compose.components;

import com.belretec.messenger.support.Li1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StepperThunk implements Function0 {
    public final int kind;
    public final Function1 function;
    public final Li1 state;
    public final int step;

    /**
     * The first int is the step and the last is the kind; swapping them changes which branch runs
     * without any error.
     */
    public StepperThunk(int i, Li1 state, Function1 function1, int i2) {
        this.kind = i2;
        this.step = i;
        this.function = function1;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StepperKt$Stepper$2.decrementValue(this.step, this.function, this.state);
            default:
                return StepperKt$Stepper$2.incrementValue(this.step, this.function, this.state);
        }
    }
}
