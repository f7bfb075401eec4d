/*
 * Calls one of two static helpers with the captured target when invoked, the helper chosen by
 * switchId.
 */
package no.norsatix.tienda.feature.recipe.list;

import com.belretec.messenger.support.r40;

import kotlin.jvm.functions.Function0;

public final class RecipeListScreenAction implements Function0 {
    public final Object target;
    public final int switchId;

    public RecipeListScreenAction(Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    /**
     * Id 0 casts target to r40; every other id casts it to RecipeListViewModel and calls retry.
     */
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return RecipeListScreenKt$RecipeListScreen$3.navigateBack((r40) this.target);
            default:
                return RecipeListScreenKt$RecipeListScreen$4.retry((RecipeListViewModel) this.target);
        }
    }
}
