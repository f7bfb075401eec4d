package no.norsatix.tienda.data.mapper

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.api.model.blocks.BlockIconDto
import no.norsatix.tienda.api.model.blocks.BlockIconVariantDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.deeplink.model.DeeplinkPath
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockIconUi
import no.norsatix.tienda.core.ui.model.blocks.BlockIconVariant
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.GenericTextUiItem
import no.norsatix.tienda.core.ui.model.product.ImageUi
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.data.repository.cart.ProductCartId

/**
 * Returns a single-element list so every block mapper has the same List shape as mappers that may
 * return nothing.
 */
private suspend fun BlockItemDto.ConfirmedSelectionDto.mapConfirmedSelection(
    deepLinkService: DeepLinker
): List<BlockItemUi.ConfirmedSelectionBlockItemUi> =
    listOf(
        BlockItemUi.ConfirmedSelectionBlockItemUi(
            id = this.id,
            title = this.title.orEmpty(),
            description = this.description.orEmpty(),
            button = button.mapButton(this.id, deepLinkService),
            address = this.address,
            recipients = this.recipients
        )
    )

private suspend fun BlockItemDto.ListBlock.mapFeaturedProductLists(
    id: String,
    deepLinkService: DeepLinker,
    resourceHelper: ResourceHelper,
    requestAccessibilityFocus: Boolean,
    cartQuantity: Map<ProductCartId, Int>
): List<BlockItemUi.FeaturedProductListsUi> {
    val headerTitle = this.title.orEmpty()
    // A header is shown if either the title or the description has non-blank text. A title of only
    // spaces with no description gives no header.
    val showHeader = this.title.isNullOrBlank().not() || this.description.isNullOrBlank().not()
    val header = if (showHeader) {
        BlockItemUi.ListHeaderUi(
            id = id,
            title = this.title.orEmpty(),
            description = this.description.orEmpty(),
            showDivider = false
        ).apply {
            // Set after construction because the flag is a mutable property rather than a
            // constructor parameter.
            this.requestAccessibilityFocus = requestAccessibilityFocus
        }
    } else null

    // Each shop list gets false for accessibility focus, so only the header can request it. A null
    // items list becomes an empty list, and the block is then dropped below.
    val lists = this.items?.map { mapShopList(it, deepLinkService, resourceHelper, false, cartQuantity) }
        ?.toImmutableList() ?: persistentListOf()

    // Without a button, a footer is still built whenever the header is shown; its title then falls
    // back to the block title, so a titled block always pairs a header with a footer.
    val footer = if (button == null && showHeader.not()) null else {
        BlockItemUi.ListFooterUi(
            id = id,
            button = button.mapButton(id, deepLinkService),
            false,
            uiButtonTitle = button?.title ?: this.title.orEmpty()
        )
    }

    val featuredLists = BlockItemUi.FeaturedProductListsUi(
        id = id,
        header = header,
        lists = lists,
        footer = footer,
        listName = headerTitle
    )
    // A block without any product lists is not shown at all
    return if (featuredLists.lists.isEmpty()) emptyList() else listOf(featuredLists)
}

private fun BlockItemDto.GenericTextDto.mapGenericText(): GenericTextUiItem =
    GenericTextUiItem(
        id = this.id,
        title = ImageUi.NoImageUi.title,
        description = this.text,
        icon = this.icon?.mapIcon()
    )

private fun List<BlockItemDto.GenericTextDto>.mapGenericTextList(): List<GenericTextUiItem> =
    map { it.mapGenericText() }

private suspend fun BlockItemDto.HeaderDto.mapHeader(
    deepLinkService: DeepLinker
): List<BlockItemUi.HeaderBlockItemUi> {
    val button = this.button.mapButton(this.id, deepLinkService)
    // Only a button whose resolved target page is the recurring slot reservation setup sets
    // schedulePresent. A missing button, target or resolved page leaves it false.
    val pathForTracker = this.button?.target?.resolvedPage?.type == DeeplinkPath.RECURRING_SLOT_RESERVATION_SETUP
    return listOf(
        BlockItemUi.HeaderBlockItemUi(
            id = this.id,
            title = this.title.orEmpty(),
            description = this.description.orEmpty(),
            button = button,
            schedulePresent = pathForTracker
        )
    )
}

private suspend fun BlockItemDto.ListDto.mapHorizontalListBlockUi(
    cartData: CartData,
    deepLinkService: DeepLinker,
    resourceHelper: ResourceHelper,
    requestAccessibilityFocus: Boolean
): List<BlockItemUi.HorizontalListBlockUi> {
    val lists = mutableListOf<ShopList>()
    val header = this.title.isNullOrBlank().not() || description.isNullOrBlank().not()
    // Accessibility focus goes to the first items only when no header is drawn. With a title or
    // description present, the items are passed false.
    lists.addAll(this.mapItems(this.id, cartData, deepLinkService, resourceHelper, requestAccessibilityFocus && header.not()))
    val button = this.button.mapButton(this.id, deepLinkService)
    return listOf(
        BlockItemUi.HorizontalListBlockUi(
            id = this.id,
            title = this.title.orEmpty(),
            trackingName = this.trackingProperties?.listName,
            items = lists,
            button = button
        )
    )
}

private fun BlockItemDto.InjectedHTMLDto.mapHtml(): List<BlockItemUi.HtmlContentUi> {
    return listOf(
        BlockItemUi.HtmlContentUi(
            id = this.id.orEmpty(),
            title = ImageUi.NoImageUi.title.orEmpty(),
            html = this.html
        )
    )
}

fun BlockIconDto.mapIcon(): BlockIconUi = BlockIconUi(
    iconReference = no.norsatix.tienda.core.ui.model.ImageUi.Uri(url = this.url),
    variant = when (this.variant) {
        BlockIconVariantDto.DEFAULT -> BlockIconVariant.Default
        BlockIconVariantDto.SUBDUED -> BlockIconVariant.Subdued
        BlockIconVariantDto.DISABLED -> BlockIconVariant.Disabled
        BlockIconVariantDto.WARNING -> BlockIconVariant.Warning
        BlockIconVariantDto.INFO -> BlockIconVariant.Info
        BlockIconVariantDto.SUCCESS -> BlockIconVariant.Success
        BlockIconVariantDto.CRITICAL -> BlockIconVariant.Critical
        BlockIconVariantDto.SPOTLIGHT -> BlockIconVariant.Spotlight
    }
)
