/*
 * Renders a recipe block as a grid of equal-width tiles, two per row on compact screens and four
 * otherwise. The recipe list is split into row-sized chunks, and each chunk becomes a Row whose
 * tiles share its width through equal weights. Per-tile padding puts gaps between neighbouring
 * tiles but none on a row's outer edges, and every tile hands its events straight to onEvent.
 */
package no.norsatix.tienda.feature.recipe.inspiration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.layout.ColumnScope
import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile.KRecipeTile
import no.norsatix.tienda.core.common.ui.compose.theme.LocalWindowSizeClass
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.feature.recipe.inspiration.model.RecipesBlock
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem

@Composable
internal fun ColumnScope.RecipeGridBlock(
    block: RecipesBlock,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    val windowSizeClass = LocalWindowSizeClass.current
    // Any width class other than Compact, such as Medium or Expanded, gets four columns.
    val recipesPerRow = if (windowSizeClass.widthSizeClass != WindowWidthSizeClass.Compact) 4 else 2

    CellSpacer(SpacingTokens.sectionSpacing)
    // The last chunk may be shorter: five recipes at two per row give rows of 2, 2 and 1. An empty
    // list gives no rows, only the spacer above.
    val chunkedRecipes: List<List<RecipeUiItem>> = block.recipes.chunked(recipesPerRow)
    chunkedRecipes.forEach { recipeRow ->
        Row(
            modifier = Modifier.padding(horizontal = SpacingTokens.edgePadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f divides the row equally among the tiles actually in it, so a short last
            // row has wider tiles.
            for ((index, recipe) in recipeRow.withIndex()) {
                KRecipeTile(
                    item = recipe,
                    imageLoader = imageLoader,
                    resourceHelper = resourceHelper,
                    onEvent = onEvent,
                    modifier = Modifier.weight(1f)
                        .padding(vertical = SpacingTokens.gridSpacing)
                        .padding(
                            // Outer tiles only get spacing on their inner side
                            when (index % recipesPerRow) {
                                // Each row is one chunk, so index is already below recipesPerRow.
                                // With four per row, index 0 gets only end padding, 3 only start,
                                // and 1 and 2 both sides.
                                0 -> PaddingValues(end = SpacingTokens.gridSpacing)
                                // With two per row, indexes 0 and 1 hit the first two branches and
                                // the else is never reached. In a short last row of three at four
                                // per row, index 2 takes the else branch and gets both sides.
                                recipesPerRow - 1 -> PaddingValues(start = SpacingTokens.gridSpacing)
                                else -> PaddingValues(
                                    start = SpacingTokens.gridSpacing,
                                    end = SpacingTokens.gridSpacing,
                                )
                            },
                        ),
                )
            }
        }
    }
}
