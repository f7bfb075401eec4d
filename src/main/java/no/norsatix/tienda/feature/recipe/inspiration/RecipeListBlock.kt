/*
 * Renders a recipes block inside one lazy list item. It draws a spacer, then one card list item
 * per recipe, and each card sends its events to the caller's handler. The cards share spacing
 * tokens for horizontal and bottom padding.
 */
package no.norsatix.tienda.feature.recipe.inspiration

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.KListItemInCard
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.feature.recipe.inspiration.model.RecipesBlock

@Composable
fun LazyItemScope.RecipeListBlock(
    block: RecipesBlock,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    CellSpacer()

    // Recipes appear in list order within this single lazy item, so an empty list leaves only the
    // spacer. The bottom padding is what separates one card from the next.
    block.recipes.forEach { recipe ->
        KListItemInCard(
            item = recipe,
            resourceHelper = resourceHelper,
            onEvent = onEvent,
            contentPadding = PaddingValues(
                start = SpacingTokens.horizontalPadding,
                end = SpacingTokens.horizontalPadding,
                bottom = SpacingTokens.itemSpacing,
            ),
        )
    }
}
