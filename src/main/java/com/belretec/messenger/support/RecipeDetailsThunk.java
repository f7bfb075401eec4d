/*
 * Wraps one of two recipe detail actions as a no-argument function, chosen by the label given at
 * construction.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;

import no.norsatix.tienda.feature.recipe.detail.RecipeDetailViewModel;
import no.norsatix.tienda.feature.recipe.detail.RecipeDetailsScreenKt;

public final class RecipeDetailsThunk implements Function0 {
    public final int $label;
    public final RecipeDetailViewModel $viewModel;

    public RecipeDetailsThunk(RecipeDetailViewModel recipeDetailViewModel, int i) {
        this.$label = i;
        this.$viewModel = recipeDetailViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Label 0 runs retry; any other label runs toggleLikedByUser on the same view model.
        switch (this.$label) {
            case 0:
                return RecipeDetailsScreenKt.retry(this.$viewModel);
            default:
                return RecipeDetailsScreenKt.toggleLikedByUser(this.$viewModel);
        }
    }
}
