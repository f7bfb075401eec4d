/*
 * RecipeDetailEvent carrying one Boolean, isToBuy; events compare by that value.
 */
package no.norsatix.tienda.feature.recipe.detail

import com.belretec.messenger.support.RecipeDetailEvent

data class RecipeBuyAction(val isToBuy: Boolean) : RecipeDetailEvent
