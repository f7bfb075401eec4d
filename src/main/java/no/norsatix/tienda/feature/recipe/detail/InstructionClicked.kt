/*
 * RecipeDetailEvent carrying an Int id; data class equality compares by id.
 */
package no.norsatix.tienda.feature.recipe.detail

import com.belretec.messenger.support.RecipeDetailEvent

data class InstructionClicked(val id: Int) : RecipeDetailEvent
