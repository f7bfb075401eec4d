/*
 * Singleton RecipeDetailEvent with no data; one instance is shared everywhere.
 */
package no.norsatix.tienda.feature.recipe.detail

import com.belretec.messenger.support.RecipeDetailEvent

object IngredientExpansion : RecipeDetailEvent
