/*
 * Turns a page of previously ordered dinners into one flat immutable list of UI blocks, and merges
 * a new page's results onto earlier ones. Each order yields a header pill block followed by its
 * mapped dinners, and a load-more block ends the list when more pages exist.
 */
package no.norsatix.tienda.feature.recipe.orderedDinners

import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.api.model.dinner.GetMorePreviousOrderedDinnersResponseDto
import no.norsatix.tienda.api.model.dinner.PreviousOrderItemDto
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.repository.cart.ProductCartId
import no.norsatix.tienda.feature.recipe.dinnerBank.mapDinnerResults
import no.norsatix.tienda.feature.recipe.orderedDinners.model.OrderHeader
import no.norsatix.tienda.feature.recipe.orderedDinners.model.OrderedDinnersModel

fun GetMorePreviousOrderedDinnersResponseDto.mapToUiModel(
    resourceHelper: ResourceHelper,
    cartQuantity: Map<ProductCartId, Int>,
): OrderedDinnersModel {
    // Null results map to an empty list, and flatten keeps the order, so two orders with 3 and 2
    // dinners give 7 items.
    val ui = (results?.map { previousOrderItemDto: PreviousOrderItemDto ->
        val xtraSmallPill = KPillType(KPillVariant.Neutral, KPillSize.ExtraSmall)
        listOf(
            OrderHeader(
                previousOrderItemDto.title,
                previousOrderItemDto.orderDescription,
                xtraSmallPill
            )
        ) + previousOrderItemDto.dinners.mapDinnerResults(resourceHelper, cartQuantity)
    }?.flatten() ?: emptyList()).let {
        // The load-more block is appended only when hasMore is true and a URL is present.
        if (hasMore && getMoreUrl != null) {
            it + BlockItemUi.ListLoadMoreUi(getMoreUrl)
        } else {
            it
        }
    }
    return OrderedDinnersModel(ui.toImmutableList())
}

/**
 * Keeps the newer page's other fields, such as hasMore and getMoreUrl, but puts the older results
 * first; a null results list counts as empty.
 */
fun GetMorePreviousOrderedDinnersResponseDto.mapWithMore(more: GetMorePreviousOrderedDinnersResponseDto) =
    more.copy(results = (results ?: emptyList()) + (more.results ?: emptyList()))
