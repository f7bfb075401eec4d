/*
 * A no-argument Kotlin function that calls one of two static helpers with the captured target, the
 * helper picked by switchId.
 */
package no.norsatix.tienda.feature.recipe.allrecipes;

import com.belretec.messenger.support.r40;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AllRecipesDeferredAction implements Function0 {
    public final int switchId;
    public final Object target;

    public AllRecipesDeferredAction(Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    /**
     * Id 0 casts target to r40, and any other id treats it as a Function1, so the target passed in
     * must match the id.
     */
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return AllRecipesScreenKt$AllRecipesScreen$3.navigateBack((r40) this.target);
            default:
                return AllRecipesScreenKt$AllRecipesScreen$4.retryClicked((Function1) this.target);
        }
    }
}
