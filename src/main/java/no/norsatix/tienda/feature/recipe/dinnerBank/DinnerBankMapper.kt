/*
 * Turns a paginated dinners response into the Dinner Bank screen model. mapDinnerResults turns
 * each recipe or dinner-list entry into a list item, and mapToUiModel adds the sort options,
 * filter chips, an empty-state item, a load-more item and a feedback item. mapWithMore merges a
 * newly fetched page into what is already loaded, so that mapToUiModel can run again over the
 * combined results. Only mapToUiModel suspends, because it may need the repository's empty state.
 */
package no.norsatix.tienda.feature.recipe.dinnerBank

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import no.norsatix.tienda.analytics.events.dinner.DinnerDto
import no.norsatix.tienda.api.model.dinner.PaginatedDinnersResponseDto
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.mapper.map
import no.norsatix.tienda.data.mapper.toUiItem
import no.norsatix.tienda.data.repository.cart.ProductCartId
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.usecase.sectionlisting.mapToSortData
import no.norsatix.tienda.feature.recipe.dinnerBank.model.DinnerBankUiModel
import no.norsatix.tienda.feature.recipe.dinnerBuilder.DinnerBuilderRepository
import no.norsatix.tienda.feature.recipe.model.FilterChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChipSize
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recipe.model.KFilterChipTrailingType
import no.norsatix.tienda.feature.recipe.model.SavedDinnerEmptyUiItem
import no.norsatix.tienda.feature.shoplist.model.DinnerFeedbackUi

/**
 * A null receiver gives an empty list, and entries of an unknown type are dropped. Each item that
 * is kept carries a CartTrackingProduct with the tracking location "Dinner Bank".
 */
fun List<DinnerDto>?.mapDinnerResults(
    resourceHelper: ResourceHelper,
    cartQuantity: Map<ProductCartId, Int>
): List<GenericListItem> {
    return this?.mapNotNull { item ->
        when (item) {
            is DinnerDto.RecipeValue -> {
                // Every recipe here is marked as liked no matter what toUiItem set, and it is
                // tracked by recipe id and portion count.
                item.value.toUiItem(
                    resourceHelper = resourceHelper,
                    cartQuantity = cartQuantity
                ).copy(
                    isLikedByUser = true,
                    trackingProduct = CartTrackingProduct(
                        fromListRecipeId = item.value.id,
                        fromRecipePortions = item.value.numPortions,
                        trackingLocation = "Dinner Bank",
                    )
                )
            }

            is DinnerDto.DinnerListValue -> {
                // Dinner lists are mapped in DINNER mode and tracked by list id and by the list
                // name taken from the tracking properties, which may be null.
                item.value.map(
                    resourceHelper = resourceHelper,
                    listMode = ListMode.DINNER,
                    cartQuantity = cartQuantity,
                    cartTrackingProduct = CartTrackingProduct(
                        fromListId = item.value.id,
                        trackingLocation = "Dinner Bank",
                        trackingListName = item.value.trackingPropertiesDto?.listName
                    )
                )
            }

            is DinnerDto.Unknown -> null
        }
    } ?: emptyList()
}

suspend fun PaginatedDinnersResponseDto.mapToUiModel(
    dinnerBuilderRepository: DinnerBuilderRepository,
    resourceHelper: ResourceHelper,
    cartQuantity: Map<ProductCartId, Int>,
    appliedFilters: List<String>,
    showImportButton: Boolean
): DinnerBankUiModel {
    // If no usable items are left, for example when all entries are Unknown, the list becomes a
    // single SavedDinnerEmptyUiItem built from the repository's empty state.
    val dinnerList = this.results
        .mapDinnerResults(resourceHelper, cartQuantity)
        .let { list ->
            if (list.isEmpty()) {
                val emptyState = dinnerBuilderRepository.getDinnerEmptyState(false)

                listOf(
                    SavedDinnerEmptyUiItem(
                        suggestions = emptyState.suggestions,
                        showImporterButton = emptyState.showImporterButton
                    )
                )
            } else {
                list
            }
        }

    // A load-more item is added only when next is present and not blank, so a next value of "" or
    // "  " ends paging.
    val loadMoreItem = this.next
        ?.takeIf { it.isNotBlank() }
        ?.let { nextPageUrl ->
            BlockItemUi.ListLoadMoreUi(url = nextPageUrl)
        }

    // The flag is nullable, so null counts as false.
    val feedbackItem = if (showFeedbackForm == true) {
        DinnerFeedbackUi(false)
    } else {
        null
    }

    // The results are ordered as dinners or the empty state, then load-more, then feedback. For
    // example, 3 dinners, a next URL and a null feedback flag give 4 items. Missing sort or filter
    // data gives empty lists, and an active filter option becomes a Selected chip.
    return DinnerBankUiModel(
        sort = sorting?.map { it.mapToSortData() }?.toImmutableList() ?: persistentListOf(),
        filters = filtering?.map { option ->
            FilterChipUiItem(
                option.key,
                option.title,
                KChipSize.Small,
                if (option.active) KChipVariant.Selected else KChipVariant.Default,
                chipTrailingType = KFilterChipTrailingType.None
            )
        }?.toImmutableList() ?: persistentListOf(),
        results = dinnerList.plus(listOfNotNull(loadMoreItem, feedbackItem)).toImmutableList(),
        showImportButton = showImportButton
    )
}

/**
 * Every field except results comes from the newer page, so next, sorting and filtering follow the
 * latest response. The results are the old ones followed by the new ones, with null treated as
 * empty. For example, 20 and 20 give 40.
 */
fun PaginatedDinnersResponseDto.mapWithMore(
    more: PaginatedDinnersResponseDto
) = more.copy(results = results.orEmpty() + more.results.orEmpty())
