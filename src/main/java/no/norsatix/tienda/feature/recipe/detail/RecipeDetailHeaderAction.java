/*
 * A no-argument Kotlin function that passes a captured callback and RecipeDetailUi to one of three
 * static helpers, chosen by switchId.
 */
package no.norsatix.tienda.feature.recipe.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.recipe.model.RecipeDetailUi;

public final class RecipeDetailHeaderAction implements Function0 {
    public final Function1 callback;
    public final RecipeDetailUi recipeDetail;
    public final int switchId;

    /**
     * This two-argument constructor always sets switchId to 0, so its instances only ever call
     * openImageNavigation.
     */
    public RecipeDetailHeaderAction(Function1 function1, RecipeDetailUi recipeDetailUi) {
        this.switchId = 0;
        this.callback = function1;
        this.recipeDetail = recipeDetailUi;
    }

    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return RecipeDetailHeaderKt$recipeDetailHeader$1.openImageNavigation(this.callback, this.recipeDetail);
            case 1:
                RecipeDetailUi recipeDetailUi = this.recipeDetail;
                return RecipeDetailHeaderKt$recipeDetailHeader$2$1$1$1.decreasePortion(this.callback, recipeDetailUi);
            default:
                RecipeDetailUi recipeDetailUi2 = this.recipeDetail;
                return RecipeDetailHeaderKt$recipeDetailHeader$2$1$1$1.increasePortion(this.callback, recipeDetailUi2);
        }
    }

    /**
     * Use this constructor for ids 1 and 2; id 1 calls decreasePortion and any other non-zero id
     * calls increasePortion, while id 0 behaves like the other constructor.
     */
    public RecipeDetailHeaderAction(RecipeDetailUi recipeDetailUi, Function1 function1, int i) {
        this.switchId = i;
        this.recipeDetail = recipeDetailUi;
        this.callback = function1;
    }
}
