/*
 * Calls one of two static helpers with the captured callback when invoked, picked by switchId.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DinnerBuilderScreenAction implements Function0 {
    public final Function1 callback;
    public final int switchId;

    public DinnerBuilderScreenAction(int i, Function1 function1) {
        this.switchId = i;
        this.callback = function1;
    }

    /**
     * Id 0 calls closeScreen; any other id calls onRetryClicked from a different enclosing helper
     * class.
     */
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return DinnerBuilderScreenKt$DinnerBuilderScreen$5.closeScreen(this.callback);
            default:
                return DinnerBuilderScreenKt$DinnerBuilderScreen$7.onRetryClicked(this.callback);
        }
    }
}
