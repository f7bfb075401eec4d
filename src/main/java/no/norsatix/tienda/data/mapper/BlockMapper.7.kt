package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.api.model.CartVariantDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.PillDto
import no.norsatix.tienda.api.model.blocks.PillSizeDto
import no.norsatix.tienda.api.model.blocks.PillVariantDto
import no.norsatix.tienda.api.model.orders.OrderTrackProgressDto
import no.norsatix.tienda.api.model.orders.ProgressStatusDto
import no.norsatix.tienda.api.model.orders.ProgressVariantDto
import no.norsatix.tienda.api.model.product.PromotionDto
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListTextStyleVariant
import no.norsatix.tienda.core.ui.model.blocks.PromotionUi
import no.norsatix.tienda.core.ui.model.ordertracker.OrderTrackProgressUi
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressStatus
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressVariant
import no.norsatix.tienda.core.ui.model.product.ImageUi
import no.norsatix.tienda.data.repository.cart.CartData

/**
 * The promotion's name becomes the UI id, so promotions sharing a name share an id.
 */
private fun PromotionDto.mapPromotion(): PromotionUi {
    return PromotionUi(
        id = name,
        title = title,
        description = descriptionShort,
        contentDescription = accessibilityText,
        promoStyle = style
    )
}

/**
 * Always returns exactly one grid item, whatever the number of products; an empty product list
 * gives an empty grid.
 */
private fun BlockItemDto.ProductGridDto.mapProductGrid(
    cartData: CartData
): List<BlockItemUi.FlexibleGrid> = listOf(
    BlockItemUi.FlexibleGrid(
        id = id,
        title = ImageUi.NoImageUi.title.orEmpty(),
        products = products.map {
            // Brings ProductsListUiMapper's extensions into scope so toProductUiItem can be called
            // on each product.
            with(ProductsListUiMapper) {
                // The grid's tracking properties go to every product; the labelled this points at
                // the grid, not at the product being mapped.
                it.toProductUiItem(
                    productAmountType = ProductAmountType.List,
                    trackingPropertiesDto = this@mapProductGrid.trackingProperties,
                    cartData = cartData,
                    isGridItem = true,
                )
            }
        },
    )
)

/**
 * Null title and description become empty strings, so the UI item never holds null text.
 */
private fun BlockItemDto.OrganicIdDto.mapOrganicId(): List<BlockItemUi> = listOf(
    BlockItemUi.OrganicIdItemUi(
        id = id,
        title = title ?: "",
        description = description.orEmpty(),
        image = image.mapImage(),
    )
)

/**
 * Yields exactly one card. With no tracked order, the title is empty, the pill, callout and
 * progress are null, and both the links and the menu are empty lists.
 */
private suspend fun BlockItemDto.OrderTrackerCardDto.mapOrderTrackerCard(
    deepLinkService: DeepLinker,
    resourceHelper: ResourceHelper
): List<BlockItemUi.OrderTrackerCardUi> = listOf(
    BlockItemUi.OrderTrackerCardUi(
        id = this.id,
        title = this.trackedOrder?.title ?: "",
        pill = this.trackedOrder?.pill?.let { it.mapPill() },
        callout = this.trackedOrder?.callout?.mapAlert(deepLinkService)?.alert,
        progress = this.trackedOrder?.progress?.let { it.mapProgress() },
        links = this.trackedOrder?.linkList?.links.orEmpty().filter { isLink(it) }.map {
            // Each link row uses its title as both key and title, so two links with the same title
            // in one card share a key. Navigation and click tracking are tied to this card's id
            // and the link title.
            LinkedListItemUi(
                key = it.title,
                title = it.title,
                textStyle = LinkedListTextStyleVariant.Medium,
                subtitle = it.subtitle,
                pill = it.pill?.let { pill -> pill.mapPill() },
                icon = it.icon?.mapIcon() ?: it.image.mapImageToIcon(),
                navigation = it.target.mapNavigation(this.id, it.title, deepLinkService),
                showDivider = false,
                clickEventData = it.trackingProperties.mapToClickEventData()
            )
        },
        // Entries that are not links are turned into menu options
        menu = this.trackedOrder?.linkList?.links.orEmpty().filter { !isLink(it) }
            .map { menuItems(it, this.id, resourceHelper, deepLinkService) }.flatten(),
        cardType = when (this.card?.variant) {
            CartVariantDto.Elevated -> CardType.ELEVATED
            CartVariantDto.FillWithBorder -> CardType.FILL_WITH_BORDER
            CartVariantDto.Filled -> CardType.FILLED
            CartVariantDto.Dashed -> CardType.DASHED
            // A card with no variant is drawn elevated, the same as an explicit Elevated variant.
            null -> CardType.ELEVATED
        }
    )
)


private fun OrderTrackProgressDto.mapProgress() = OrderTrackProgressUi(
    percentage = percent,
    progressStatus = when (status) {
        ProgressStatusDto.Checked -> ProgressStatus.Checked
        ProgressStatusDto.Loading -> ProgressStatus.Loading
        ProgressStatusDto.Error -> ProgressStatus.Error
        // A missing progress status counts as Checked, so the tracker never shows loading or error
        // unless the payload says so.
        null -> ProgressStatus.Checked
    },
    progressVariant = when (variant) {
        ProgressVariantDto.Warning -> ProgressVariant.Warning
        ProgressVariantDto.Info -> ProgressVariant.Info
        ProgressVariantDto.Success -> ProgressVariant.Success
        ProgressVariantDto.Critical -> ProgressVariant.Critical
        // A missing progress variant falls back to Info colouring.
        null -> ProgressVariant.Info
    }
)

/**
 * Public so other mappers can reuse the same pill variant and size fallbacks.
 */
fun PillDto.mapPill() = PillUi(
    text = label,
    variant = when (variant) {
        PillVariantDto.Default -> KPillVariant.Neutral
        PillVariantDto.Warning -> KPillVariant.Warning
        PillVariantDto.Info -> KPillVariant.Info
        PillVariantDto.Success -> KPillVariant.Success
        PillVariantDto.Critical -> KPillVariant.Critical
        PillVariantDto.SpotlightSubdued -> KPillVariant.SpotlightSubdued
        PillVariantDto.Spotlight -> KPillVariant.Spotlight
        PillVariantDto.Sale -> KPillVariant.Sale
        PillVariantDto.PricePress -> KPillVariant.PricePress
        PillVariantDto.CriticalSubdued -> KPillVariant.CriticalSubdued
        PillVariantDto.SuccessSubdued -> KPillVariant.SuccessSubdued
        // A missing pill variant renders the same as Default, both mapping to Neutral.
        null -> KPillVariant.Neutral
    },
    size = when (size) {
        PillSizeDto.ExtraSmall -> KPillSize.ExtraSmall
        PillSizeDto.Small -> KPillSize.Small
        PillSizeDto.Medium -> KPillSize.Medium
        PillSizeDto.Large -> KPillSize.Large
        // A missing pill size falls back to Small, not Medium.
        null -> KPillSize.Small
    }
)
