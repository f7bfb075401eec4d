/*
 * Turns a section listing response into the screen's UI model. Sections become tabs, and the
 * listing's items are flattened into one page of list rows placed under the selected tab. Each
 * item type maps to zero or more rows, and product groups get a sticky header. An empty-state row
 * is appended when no rows other than banners remain. Cart data, tracking properties and the deep
 * linker pass from mapUiModel down to every item mapper.
 */
package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto
import no.norsatix.tienda.api.model.sectionlisting.SectionDto
import no.norsatix.tienda.api.model.sectionlisting.SectionListingDto
import no.norsatix.tienda.api.model.sectionlisting.SectionListingItemDto
import no.norsatix.tienda.api.util.RequestHelper
import no.norsatix.tienda.core.common.ui.compose.model.tab.TabUiModel
import no.norsatix.tienda.core.common.ui.compose.model.tab.TiendaTab
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.feature.products.sectionlisting.ui.EmptyActionScreenModel
import no.norsatix.tienda.feature.products.sectionlisting.ui.SectionListingUiModel

/**
 * Maps a single product through ProductsListUiMapper in list amount style, copying every tracking
 * field so the product's analytics carry the list's location and model data.
 */
private fun SectionListingItemDto.ProductItem.map(
    cartData: CartData,
    trackingProperties: TrackingPropertiesDto,
): ProductListItem = with(ProductsListUiMapper) {
    attributes.toProductUiItem(
        amountType = ProductAmountType.List,
        cartData = cartData,
        location = trackingProperties.location,
        listName = trackingProperties.listName,
        locationId = trackingProperties.locationId,
        locationType = trackingProperties.locationType,
        modelVariant = trackingProperties.modelVariant,
        modelVersion = trackingProperties.modelVersion,
        modelTimestamp = trackingProperties.modelTimestamp,
        predictionVersion = trackingProperties.predictionVersion,
        predictionTimestamp = trackingProperties.predictionTimestamp,
    )
}

private fun String.mapHeader(): StickyHeader = StickyHeader.ProductGroup(
    title = this,
)

/**
 * Each DTO type expands to a list so that a product group can yield several rows; any item type
 * not handled here yields no rows.
 */
private suspend fun SectionListingItemDto.mapItem(
    cartData: CartData,
    trackingProperties: TrackingPropertiesDto,
    deepLinkService: DeepLinker,
): List<GenericListItem> =
    when (this) {
        is SectionListingItemDto.ProductListItem -> buildList {
            // Products are mapped first, and the group's title header is added only when at least
            // one product results, so an empty group leaves no orphan header.
            items.map { it.map(cartData, trackingProperties) }
                .takeIf { it.isNotEmpty() }?.let { productItems ->
                    add(title.mapHeader())
                    addAll(productItems)
                }
        }

        is SectionListingItemDto.ProductItem -> listOf(map(cartData, trackingProperties))
        is SectionListingItemDto.CategoryBannerItem -> listOf(
            attributes.mapCategoryBanner(deepLinkService = deepLinkService),
        )

        is SectionListingItemDto.AlertItem -> listOf(
            attributes.mapAlert(deepLinkService),
        )

        else -> emptyList()
    }

private suspend fun List<SectionListingItemDto>.mapItems(
    cartData: CartData,
    trackingProperties: TrackingPropertiesDto,
    deepLinkService: DeepLinker,
): List<GenericListItem> {
    // Rows keep the order of the incoming items.
    return buildList {
        this@mapItems.forEach { itemDto ->
            addAll(itemDto.mapItem(cartData, trackingProperties, deepLinkService))
        }
        // Inside buildList, filterNot runs on the rows built so far. Banner rows are not counted,
        // so a listing holding only banners, or nothing at all, gets the empty-state row. For
        // example, two product groups with no products add no rows, listSize is 0, and the message
        // and clear-filter button are appended.
        val listSize = filterNot { it is BlockItemUi.BannerItemUi }.size
        if (listSize == 0) {
            add(
                EmptyActionScreenModel(
                    message = RequestHelper.resourceHelper.getString(R.string.section_listing_empty_state_message),
                    buttonText = RequestHelper.resourceHelper.getString(R.string.section_listing_empty_state_clear_filter_button_title),
                ),
            )
        }
    }
}

/**
 * The section count becomes the badge text, so a count of 0 still shows "0".
 */
private fun SectionDto.mapToTab(): TiendaTab = TiendaTab(
    id = key,
    title = title,
    badgeText = count.toString(),
)

private fun List<SectionDto>.mapToTabUi(): TabUiModel {
    // indexOfFirst picks the first active section if several are flagged.
    return TabUiModel(selectedIndex = indexOfFirst { it.active }, tabs = this.map { it.mapToTab() })
}

suspend fun SectionListingDto.mapUiModel(
    cartData: CartData,
    trackingProperties: TrackingPropertiesDto,
    deepLinkService: DeepLinker,
): SectionListingUiModel {
    // With no sections there is no tab model, and the fallbacks below give a single page at index
    // 0.
    val tabUiModel = sections.takeIf { it.isNotEmpty() }?.mapToTabUi()

    val numberOfTabs = tabUiModel?.tabs?.size ?: 1
    // For example, three sections with the second active give pages [], the mapped items, and [].
    val tabIndex = tabUiModel?.selectedIndex ?: 0
    // Only the selected tab gets its items mapped; the other tabs start out empty.
    val items = List(numberOfTabs) { index ->
        if (index == tabIndex) {
            this.items.mapItems(cartData, trackingProperties, deepLinkService)
        } else {
            emptyList()
        }
    }

    // The filter button shows when the response offers any filters or any sort options.
    return SectionListingUiModel(
        title = this.title,
        tabUiModel = tabUiModel,
        filterButtonVisible = this.filters.isNotEmpty() || this.sorting.isNotEmpty(),
        pages = items,
    )
}
