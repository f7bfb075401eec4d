/*
 * Holds two composable lambdas. One has empty content. The other is a preview that stacks one
 * sample tip, instruction header, instruction and ingredient row in a column spaced by the column
 * spacing token.
 */
package no.norsatix.tienda.feature.recipe.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.persistentSetOf
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.feature.recipe.model.RecipeIngredient
import no.norsatix.tienda.feature.recipe.model.RecipeInstruction
import no.norsatix.tienda.feature.recipe.model.RecipeInstructionHeader
import no.norsatix.tienda.feature.recipe.model.RecipeTip

object `ComposableSingletons$RecipeDetailsScreenKt` {
  /**
   * Empty body, so invoking this lambda emits no UI.
   */
  internal val lambda_1: (@Composable () -> Unit) = {
  }

  // Preview of the single recipe detail cells
  private val lambda_2: (@Composable () -> Unit) = {
    Column(verticalArrangement = Arrangement.spacedBy(SpacingTokens.columnSpacing)) {
      // Each cell that takes a callback gets a no-op {}, so taps in the preview do nothing.
      RecipeTipCell(RecipeTip("This is a recipe tip, very long text here"), {})
      RecipeInstructionHeaderCell(true, RecipeInstructionHeader("Header of instructions"), {})
      // persistentSetOf() passes an empty immutable set, so this sample cell starts with no
      // entries in that set.
      RecipeInstructionCell(RecipeInstruction(1, "Instruction", emptyList(), false, false), persistentSetOf(), {})
      IngredientRowCell(RecipeIngredient(0, "1.25 handfull", "Description, very large, so we can test 2 lines"))
    }
  }
}
