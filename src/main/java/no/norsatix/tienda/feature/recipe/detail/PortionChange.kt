/*
 * RecipeDetailEvent carrying an Int change; events with equal changes compare equal.
 */
package no.norsatix.tienda.feature.recipe.detail

import com.belretec.messenger.support.RecipeDetailEvent

data class PortionChange(val change: Int) : RecipeDetailEvent
