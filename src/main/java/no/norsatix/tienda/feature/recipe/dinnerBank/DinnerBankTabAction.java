/*
 * Calls one of two static helpers with the captured callback when invoked, the helper chosen by
 * switchId.
 */
package no.norsatix.tienda.feature.recipe.dinnerBank;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DinnerBankTabAction implements Function0 {
    public final Function1 callback;
    public final int switchId;

    public DinnerBankTabAction(int i, Function1 function1) {
        this.switchId = i;
        this.callback = function1;
    }

    /**
     * Only id 0 calls onRetryClicked; every other value, negative ones included, calls
     * onOpenDinnerListsClicked.
     */
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return DinnerBankTabKt$DinnerBankTab$9.onRetryClicked(this.callback);
            default:
                return DinnerBankTabKt$DinnerBankTab$9.onOpenDinnerListsClicked(this.callback);
        }
    }
}
