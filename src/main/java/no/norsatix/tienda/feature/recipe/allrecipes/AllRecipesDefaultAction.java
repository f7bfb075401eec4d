/*
 * A no-argument Kotlin function with no state; each invoke returns whatever createSearchTextState
 * returns.
 */
package no.norsatix.tienda.feature.recipe.allrecipes;

import kotlin.jvm.functions.Function0;

public final class AllRecipesDefaultAction implements Function0 {
    public final Object invoke() {
        return AllRecipesScreenKt$AllRecipesScreen$3.createSearchTextState();
    }
}
