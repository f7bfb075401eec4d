/*
 * Maps one argument to the result of one of six static helpers, chosen by switchId; it captures no
 * target.
 */
package no.norsatix.tienda.feature.recipe.allrecipes;

import com.belretec.messenger.support.eX0;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.recipe.model.RecipeUiItem;

public final class AllRecipesItemHandler implements Function1 {
    public final int switchId;

    public AllRecipesItemHandler(int i) {
        this.switchId = i;
    }

    /**
     * Ids 0, 1, 2 and 4 and every id outside 0 to 4 cast the argument to eX0; only id 3 expects a
     * RecipeUiItem, so id 7 or -1 reaches loadMoreSpan.
     */
    public final Object invoke(Object obj) {
        switch (this.switchId) {
            case 0:
                return AllRecipesScreenKt$AllRecipesScreen$4.filterSpan((eX0) obj);
            case 1:
                return AllRecipesScreenKt$AllRecipesScreen$4.loadingSpan((eX0) obj);
            case 2:
                return AllRecipesScreenKt$AllRecipesScreen$4.emptySpan((eX0) obj);
            case 3:
                return AllRecipesScreenKt$AllRecipesScreen$4.recipeKey((RecipeUiItem) obj);
            case 4:
                return AllRecipesScreenKt$AllRecipesScreen$4.errorSpan((eX0) obj);
            default:
                return AllRecipesScreenKt$AllRecipesScreen$4.loadMoreSpan((eX0) obj);
        }
    }
}
