/*
 * Passes the captured callback and the argument, cast to JV0, to one of two static helpers
 * selected by switchId.
 */
package no.norsatix.tienda.feature.recipe.dinnerBank;

import com.belretec.messenger.support.JV0;

import kotlin.jvm.functions.Function1;

public final class DinnerBankTabHandler implements Function1 {
    public final Function1 callback;
    public final int switchId;

    public DinnerBankTabHandler(int i, Function1 function1) {
        this.switchId = i;
        this.callback = function1;
    }

    /**
     * Id 0 calls onCreateDinnerClicked; any other id calls onImportFromListsClicked, and a non-JV0
     * argument throws ClassCastException.
     */
    public final Object invoke(Object obj) {
        switch (this.switchId) {
            case 0:
                return DinnerBankTabKt$DinnerBankTab$9.onCreateDinnerClicked(this.callback, (JV0) obj);
            default:
                return DinnerBankTabKt$DinnerBankTab$9.onImportFromListsClicked(this.callback, (JV0) obj);
        }
    }
}
