/*
 * Gives a recipe tile two click actions from one class, each passing the stored event callback and
 * recipe item to a target. Which target runs is fixed by the constructor used, not by a tag
 * argument.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.recipe.model.RecipeUiItem;

public final class RecipeTileFunction0 implements Function0 {
    public final Function1 $onEvent;
    public final int $tag;
    public final RecipeUiItem $uiItem;

    /**
     * Callback-first parameter order yields tag 0, the first target.
     */
    public RecipeTileFunction0(Function1 function1, RecipeUiItem recipeUiItem) {
        this.$tag = 0;
        this.$onEvent = function1;
        this.$uiItem = recipeUiItem;
    }

    @Override
    public final Object invoke() {
        int i = this.$tag;
        switch (i) {
            case 0:
                return KRecipeTileKt$KRecipeTile$1.invoke$lambda$11$lambda$1(this.$onEvent, this.$uiItem);
            default:
                return KRecipeTileKt$KRecipeTile$1.invoke$lambda$11$lambda$6(this.$onEvent, this.$uiItem);
        }
    }

    /**
     * Item-first parameter order yields tag 1, the second target.
     */
    public RecipeTileFunction0(RecipeUiItem recipeUiItem, Function1 function1) {
        this.$tag = 1;
        this.$uiItem = recipeUiItem;
        this.$onEvent = function1;
    }
}
