/*
 * Holds composable lambdas and a preview helper for the recipe header. Two lambdas each draw one
 * fixed vector icon at a standard size, tinted with the theme's primary icon colour. The preview
 * lambda creates a preview image loader, a preview resource helper and a list state, then opens a
 * LazyColumn. Inside it, buildPreviewContent builds a RecipeDetailUi from literal sample values
 * and passes it to recipeDetailHeader, which adds the header rows to that column's scope.
 */
package no.norsatix.tienda.feature.recipe.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.model.IngredientListUiItem
import no.norsatix.tienda.feature.recipe.model.RecipeDetailUi
import no.norsatix.tienda.feature.recipe.model.RecipeDifficulty
import no.norsatix.tienda.feature.recipe.model.RecipeInstructionHeader
import no.norsatix.tienda.feature.recipe.model.RecipeLead
import no.norsatix.tienda.feature.recipe.model.RecipeSummary

/**
 * Each field is set once when the object initialises, so every caller shares the same lambda
 * instance.
 */
object `ComposableSingletons$RecipeDetailHeaderKt` {
  /**
   * The null content description leaves the icon without an accessibility label. Because padding
   * comes before size, the padding is added outside the fixed icon size.
   */
  internal val lambda_1: (@Composable () -> Unit) = {
    Icon(rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_brand_bring_file_save)), null, Modifier.padding(SpacingTokens.iconPadding).size(TiendaDimensions.iconNormal), TiendaTheme.semanticColors.icon.primary)
  }

  /**
   * Same padding, size and tint as lambda_1; only the drawable differs.
   */
  internal val lambda_2: (@Composable () -> Unit) = {
    Icon(rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_brand_kc_logo_default)), null, Modifier.padding(SpacingTokens.iconPadding).size(TiendaDimensions.iconNormal), TiendaTheme.semanticColors.icon.primary)
  }

  // Preview of the recipe header inside a lazy column
  private val lambda_3: (@Composable () -> Unit) = {
    val imageLoader: ImageLoader = previewImageLoader()
    val resourceHelper: ResourceHelper = previewResourceHelper()
    val lazyListState = rememberLazyListState()
    LazyColumn(modifier = Modifier.fillMaxSize(), state = lazyListState, contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)) {
      // The LazyColumn content lambda's receiver is a LazyListScope. It is passed explicitly as
      // this so the helper can add items to that scope.
      buildPreviewContent(imageLoader, resourceHelper, this)
    }
  }

  /**
   * Adds sample header items to the given scope and returns nothing. It reads no state, so every
   * call emits the same content.
   */
  private fun buildPreviewContent(
    imageLoader: ImageLoader, 
    resourceHelper: ResourceHelper, 
    lazyListScope: LazyListScope
  ) {
    val difficulty = RecipeDifficulty.Medium
    val ingredientListUiItem = IngredientListUiItem(emptyList(), RecipeSummary("234,55", "3 portions"))
    // The empty lists give the nested instruction sections no rows, so only the lead and the two
    // collapsed headers carry text.
    val instructionGroup = RecipeDetailUi.InstructionGroup(RecipeLead(htmlText = "<p>Title</p>"), RecipeInstructionHeader("Header", isExpanded = false), emptyList(), RecipeInstructionHeader("Header", isExpanded = false), emptyList(), emptyList())
    val recipeSummary = RecipeSummary("234,55", "3 portions")
    val recipeTabs = RecipeDetailUi.RecipeTabs(emptyList(), emptyMap())
    // All arguments are positional, so their order must match the RecipeDetailUi constructor and
    // the recipeDetailHeader parameters exactly. The two trailing {} arguments are no-op
    // callbacks, so interacting with the preview does nothing.
    lazyListScope.recipeDetailHeader(imageLoader, resourceHelper, RecipeDetailUi(0, "Pasta recipe", "random", "random", "Acme", false, "234,22", "234,22", "60,05", "60,05", 4, "4 portions", "20 min", "20 min", difficulty, ingredientListUiItem, instructionGroup, recipeSummary, emptyList(), emptyList(), false, recipeTabs, emptyList(), 1, 10), true, false, false, false, 0, false, {}, {})
  }
}
