/*
 * Renders one row of the recipe detail list by choosing a cell for the entry at itemIndex from its
 * type, then deciding whether a divider goes beneath it. Ingredient groups appear only while
 * expanded is true, and the caller owns that state, learning of changes through onToggleExpanded.
 * Instruction and link clicks go to the view model, while cart and tip events travel through
 * onEvent.
 */
package no.norsatix.tienda.feature.recipe.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingTokens

import kotlinx.collections.immutable.toPersistentSet

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTip
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.cell.compose.CellHtmlWithLinks
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.repository.cart.CartStateModel
import no.norsatix.tienda.feature.recipe.detail.cell.CellRecipeIngredientsTotal
import no.norsatix.tienda.feature.recipe.model.IngredientUiItem
import no.norsatix.tienda.feature.recipe.model.RecipeIngredientGroup
import no.norsatix.tienda.feature.recipe.model.RecipeInstruction
import no.norsatix.tienda.feature.recipe.model.RecipeInstructionHeader
import no.norsatix.tienda.feature.recipe.model.RecipeLead
import no.norsatix.tienda.feature.recipe.model.RecipeSummary
import no.norsatix.tienda.feature.recipe.model.RecipeTip

@Composable
internal fun LazyItemScope.RecipeDetailItemContent(
    recipeDetailViewModel: RecipeDetailViewModel,
    imageLoader: ImageLoader,
    itemIndex: Int,
    items: List<GenericListItem>,
    itemsList: List<GenericListItem>,
    expanded: Boolean,
    isRecipeInCart: Boolean,
    isAddingRecipeLoading: CartStateModel,
    finishedStepPositions: Set<Int>,
    onEvent: (UiEvent) -> Unit,
    onToggleExpanded: (Boolean) -> Unit,
) {
    // The cell is taken from items, while the divider check below reads itemsList with the same
    // itemIndex, so itemIndex must be valid in items or this lookup throws.
    val item = items[itemIndex]
    // Types with no branch draw no cell, but the divider check after the when still runs for them.
    when (item) {
        is RecipeSummary -> {
            // Only the loading flag of the cart state is passed on, so the summary cell sees no
            // other cart field.
            CellRecipeIngredientsTotal(
                summary = item,
                isInCart = isRecipeInCart,
                isAddingRecipeLoading = isAddingRecipeLoading.isLoading,
                onEvent = onEvent,
            )
        }
        is RecipeInstructionHeader -> {
            RecipeInstructionHeaderCell(expanded, item) { event ->
                // The expansion toggle stays in the screen; other header events are forwarded.
                if (event is IngredientExpansion) onToggleExpanded(!expanded) else onEvent(event)
            }
        }
        is RecipeLead -> {
        CellHtmlWithLinks(
            htmlContent = item.htmlText,
            onLinkClicked = LinkClickedHandler(recipeDetailViewModel),
        )
        }
        is RecipeTip -> {
            RecipeTipCell(item, SecondLinkClickedHandler(recipeDetailViewModel))
        }
        is BlockItemUi.TipItemUi -> {
            KTip(
                item = item,
                events = onEvent,
                imageLoader = imageLoader,
            )
        }
        is IngredientUiItem -> {
            ProductRowView(
                productItem = item.productItem,
                ingredientUiItem = item,
                onEvent = onEvent,
            )
        }
        is RecipeInstruction -> {
            // The finished positions are copied into a persistent set on each recomposition. Only
            // InstructionClicked events reach the view model, with their id, and any other event
            // from the cell is dropped.
            RecipeInstructionCell(
                item,
                finishedStepPositions.toPersistentSet(),
                { event -> if (event is InstructionClicked) recipeDetailViewModel.instructionClicked(event.id) },
            )
        }
        is RecipeIngredientGroup -> {
            // A collapsed group draws nothing, not even its title or spacer. An empty title skips
            // only the heading, and the rows and trailing spacer still appear.
            if (expanded) {
                if (item.title.isNotEmpty()) {
                    Text(
                        modifier = Modifier.padding(SpacingTokens.contentPadding),
                        text = item.title,
                        style = TiendaTheme.typography.sectionTitle,
                    )
                }
                item.ingredients.forEach { ingredient ->
                    IngredientRowCell(ingredient)
                }
                CellSpacer(size = SpacingTokens.sectionSpacing)
            }
        }
        else -> {}
    }
    // previous holds the entry at itemIndex itself. getOrNull returns null past the end, so on the
    // last entry only the RecipeLead check can add a divider. Example: IngredientUiItem at indexes
    // 3 and 4 gives a divider at itemIndex 3, and a RecipeSummary at 4 gives one whatever sits at
    // 3.
    val previous = itemsList.getOrNull(itemIndex)
    val next = itemsList.getOrNull(itemIndex + 1)
    if (previous is IngredientUiItem && next is IngredientUiItem ||
        next is RecipeInstructionHeader ||
        next is RecipeSummary ||
        previous is RecipeLead
    ) {
        KDivider(
            modifier = Modifier
                .background(TiendaTheme.semanticColors.text.link)
                .fillMaxWidth()
                .padding(start = SpacingTokens.contentPadding),
        )
    }
}
