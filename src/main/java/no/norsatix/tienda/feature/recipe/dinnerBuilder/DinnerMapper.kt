/*
 * Builds dinner builder state from loaded data, and builds screen rows and buttons from that
 * state. mapWithResult folds a stored dinner list and a page of product suggestions into a
 * DinnerBuilderUseCaseModel, and map then reads that model to produce the DinnerBuilderUiModel.
 * Links in a description are found with linkRegex on Dispatchers.Default and turned into full
 * https addresses. Suggestion paging depends on the model's cleanReload, nextList and nextUrl: a
 * clean reload replaces the suggestions, and each later page is appended to them.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.api.model.shoplist.ShopListSuggestionsDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonState
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.formatter.PriceFormatter
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.helper.linkRegex
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DeleteDinnerUi
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerBuilderUiModel
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerBuilderUseCaseModel
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerHeaderUi
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerMode
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerSubheaderUi
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.EditDinnerNameDescription
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.EmptyDinnerUi
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.RefreshSuggestionsUi
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.SearchBarUi

// Prefixes a found link with https:// unless it already starts with "http"; only that leading
// "http"/"https" is lowercased, so a case-sensitive path or token is kept
internal fun MatchResult.normalizeLink(): String {
    val link = value
    return if (link.startsWith("http", ignoreCase = true)) link.take(5).lowercase() + link.drop(5) else ("https://$link")
}

/**
 * The extension below compiles to a static method with the same JVM signature, so this name keeps
 * the two apart; a null description yields an empty list.
 */
@JvmName("parseDescriptionLinksOrEmpty")
internal suspend fun parseDescriptionLinks(description: String?): List<String> =
    description?.parseDescriptionLinks().orEmpty()

/**
 * Links come back in the order they were found, and duplicates are kept.
 */
internal suspend fun String.parseDescriptionLinks(): List<String> = withContext(Dispatchers.Default) {
    linkRegex
        .findAll(this@parseDescriptionLinks)
        .map { it.normalizeLink() }
        .toList()
}

/**
 * Merges a page of product suggestions or the stored dinner list (edit mode) into the model.
 * Suggestions already selected are left out; a clean reload replaces the suggestions, a further
 * page is appended to them. The stored list gives name, description and the selected products
 * with their amounts.
 */
internal suspend fun DinnerBuilderUseCaseModel.mapWithResult(
    suggestions: Any?,
    listDetail: ShopListDto?,
): DinnerBuilderUseCaseModel {
    var model = this
    // The stored list is applied first, so its products already count as selected when the
    // suggestions below are filtered in the same call.
    if (listDetail != null) {
        // Null items give no selected products; each stored quantity becomes the item's stuck.
        val selected = listDetail.items.orEmpty().map { item ->
            with(ProductsListUiMapper) {
                item.product.toProductUiItem(
                    amountType = ProductAmountType.DinnerSelected,
                    trackingPropertiesDto = listDetail.trackingPropertiesDto,
                    trackingBuilderSessionUUID = builderSessionId,
                    stuck = item.quantity,
                )
            }
        }
        // This replaces selectedList outright, so products selected earlier in the model are
        // dropped, and a null description leaves descriptionLinks empty.
        model = model.copy(
            name = listDetail.title,
            description = listDetail.description,
            descriptionLinks = parseDescriptionLinks(listDetail.description),
            selectedList = selected,
        )
    }
    // Any other value, null included, leaves every suggestion field unchanged, and nextListLoading
    // stays as it was.
    if (suggestions is ShopListSuggestionsDto) {
        // A suggestion is dropped when its productId equals the id of a selected item.
        val selectedIds = model.selectedList.map { it.id }
        val page = suggestions.results
            .filter { it.productId !in selectedIds }
            .map { dto ->
                with(ProductsListUiMapper) {
                    dto.toProductUiItem(
                        amountType = ProductAmountType.DinnerSelectable,
                        trackingPropertiesDto = suggestions.trackingProperties,
                        trackingBuilderSessionUUID = builderSessionId,
                    )
                }
            }
        // Example: with nextList [A, B] and page [B, C], the result is [A, B, C], because
        // distinctBy keeps the first copy; a clean reload gives just [B, C]. cleanReload is reset,
        // so the next page is appended.
        model = model.copy(
            nextList = if (model.cleanReload) page else (model.nextList + page).distinctBy { it.id },
            nextUrl = suggestions.next,
            nextListLoading = false,
            cleanReload = false,
        )
    }
    return model
}

/**
 * The screen's rows: name and description (with name suggestions while creating), the selected
 * products, the suggestions with their refresh button, and the delete button when editing. The
 * bottom bar saves, or saves and puts the products in the cart.
 */
internal fun DinnerBuilderUseCaseModel.map(resourceHelper: ResourceHelper): DinnerBuilderUiModel {
    val listItems = buildList<GenericListItem> {
        add(EditDinnerNameDescription(name, description.orEmpty(), descriptionLinks.toImmutableList()))
        if (dinnerMode is DinnerMode.Create) {
            // The dinnerTitles row itself is added, only while creating and only when it has name
            // suggestions.
            dinnerTitles?.takeIf { it.nameSuggestions.isNotEmpty() }?.let { add(it) }
        }
        // This counts rows rather than units: three products with stuck 2 each give the plural for
        // 3, while numberProducts gives 6.
        add(DinnerHeaderUi(resourceHelper.getQuantityString(R.plurals.product_lists_items, selectedList.size)))
        if (selectedList.isEmpty()) {
            // This is false while suggestions are still loading, so the empty state doesn't claim
            // there are no suggestions yet.
            add(EmptyDinnerUi(emptySuggestions = nextList.isEmpty() && !nextListLoading))
        } else {
            addAll(selectedList)
        }
        // The subheader and the refresh row appear only together with at least one suggestion.
        if (nextList.isNotEmpty()) {
            add(DinnerSubheaderUi(resourceHelper.getString(R.string.shopping_product_suggestions_header)))
            addAll(nextList)
            add(RefreshSuggestionsUi)
        }
        // A single loading row covers both paging and saving; a null nextUrl becomes an empty
        // string.
        if (nextListLoading || listCreationLoading) {
            add(BlockItemUi.ListLoadMoreUi(nextUrl.orEmpty()))
        }
        if (dinnerMode is DinnerMode.Edit) {
            add(DeleteDinnerUi)
        }
    }
    // Both buttons spin while the list is being saved
    val buttonState = if (listCreationLoading) KButtonState.LOADING else KButtonState.DEFAULT
    // Only save_and_buy leaves type unset, so it falls back to ActionButton's default type.
    val buttons = listOf(
        BlockItemUi.ButtonUi(
            id = "save",
            button = BlockButtonUi.ActionButton(
                title = resourceHelper.getString(R.string.common_cta_save),
                navigation = Navigation.Action.Event(Save(addToCart = false)),
                type = KButtonType.SECONDARY,
                state = buttonState,
            ),
        ),
        BlockItemUi.ButtonUi(
            id = "save_and_buy",
            button = BlockButtonUi.ActionButton(
                title = resourceHelper.getString(R.string.dinners_view_dinner_buy_dinner_cta),
                navigation = Navigation.Action.Event(Save(addToCart = true)),
                state = buttonState,
            ),
        ),
    )
    // Example: 2 × 19.90 plus 1 × 5.00 gives 44.80. The currency comes from the first selected
    // item, and it is null when nothing is selected.
    val total = selectedList.sumOf { it.productPrice.price * it.stuck }
    // In edit mode the title shows the model's current name, not a fixed string.
    return DinnerBuilderUiModel(
        title = when (dinnerMode) {
            is DinnerMode.Create -> resourceHelper.getString(R.string.dinners_your_dinners_create_dinner_cta)
            is DinnerMode.Edit -> name
        },
        listItems = listItems.toImmutableList(),
        buttons = buttons.toImmutableList(),
        totalPrice = PriceFormatter.getPrice(total, selectedList.firstOrNull()?.currency),
        numberProducts = selectedList.sumOf { it.stuck },
        searchBarUi = SearchBarUi(resourceHelper.getString(R.string.products_search_placeholder)),
    )
}
