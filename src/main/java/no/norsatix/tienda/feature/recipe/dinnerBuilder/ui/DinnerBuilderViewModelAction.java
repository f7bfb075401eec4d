/*
 * Passes a captured callback and target to one of three static helpers, selected by switchId, when
 * invoked with no arguments.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.recipe.dinnerBuilder.DinnerBuilderViewModel;

public final class DinnerBuilderViewModelAction implements Function0 {
    public final Function1 callback;
    /**
     * Its type varies by id: a DinnerBuilderViewModel for ids 0 and 1, a String for any other id;
     * a mismatch throws ClassCastException.
     */
    public final Object target;
    public final int switchId;

    public DinnerBuilderViewModelAction(Function1 function1, Object obj, int i) {
        this.switchId = i;
        this.callback = function1;
        this.target = obj;
    }

    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return DinnerBuilderScreenKt$DinnerBuilderScreen$5.openSearch(this.callback, (DinnerBuilderViewModel) this.target);
            case 1:
                return DinnerBuilderScreenKt$DinnerBuilderScreen$5.openSearchWithFlag(this.callback, (DinnerBuilderViewModel) this.target);
            default:
                // Argument order is swapped here: target comes first, callback second.
                return DinnerNameChipsKt$DinnerNameChips$1.invokeOnClick((String) this.target, this.callback);
        }
    }
}
