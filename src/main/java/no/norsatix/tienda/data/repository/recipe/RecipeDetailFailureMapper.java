/*
 * Adapts a network failure into a recipe-detail result by casting it to NetworkResponse.Failure
 * and passing it to mapDetailFailure.
 */
package no.norsatix.tienda.data.repository.recipe;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.api.base.NetworkResponse;

public final class RecipeDetailFailureMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return RecipeRepository$getRecipeDetail$1.mapDetailFailure((NetworkResponse.Failure) obj);
    }
}
