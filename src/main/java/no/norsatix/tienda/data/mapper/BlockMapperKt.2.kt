package no.norsatix.tienda.data.mapper

import com.belretec.messenger.support.EC
import com.belretec.messenger.support.P21
import com.belretec.messenger.support.cO1
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.events.clicks.BannerClickEvent
import no.norsatix.tienda.analytics.events.context.DisplayBannerContext
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.api.mapParallel
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.CarouselBackgroundColorDto
import no.norsatix.tienda.api.model.blocks.LinkListItemDto
import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.deeplink.model.DeeplinkPath
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.blocks.BackgroundVariantUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.BlockModel
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.feature.recurringSlotReservation.components.OptionAction

/**
 * Returns null only when the tracking properties themselves are null.
 */
private fun TrackingPropertiesDto?.mapToBannerClickEvent(
    bannerId: Int?,
    type: BlockModel?,
): BannerClickEvent? {
    if (this == null) {
        return null
    }
    // Null when bannerProperties is absent; the same value is passed both inside the click data
    // and on the event itself, so the two always agree.
    val context =
        bannerProperties?.let {
            DisplayBannerContext(
                it.bannerTarget,
                bannerId,
                it.bannerTitle,
                it.bannerType?.value,
            )
        }
    // Without a click event there is no payload, but a BannerClickEvent is still returned,
    // carrying the title and the banner context when banner properties exist.
    val data =
        clickEvent?.let {
            ClickEventData(
                it.action.orEmpty(),
                it.resourceType.orEmpty(),
                it.resourceValue.orEmpty(),
                it.elementType,
                bannerId?.toString(),
                LocationContext(
                    location = this.location.orEmpty(),
                    locationDetail = this.locationDetail.orEmpty(),
                    locationType = this.locationType,
                    locationId = this.locationId,
                ),
                context,
            )
        }
    // The last argument is true only when the caller passes the Carousel banner type; any other
    // type, or null, gives false.
    return BannerClickEvent(
        data,
        bannerProperties?.bannerTitle.orEmpty(),
        context,
        type == BlockItemUi.BannerItemUi.Type.Carousel,
    )
}

/**
 * Unlike the banner variant, this returns null whenever clickEvent is missing, and it never sets a
 * position.
 */
fun TrackingPropertiesDto?.mapToClickEventData(): ClickEventData? {
    if (this == null) {
        return null
    }
    return this.clickEvent?.let {
        ClickEventData(
            action = it.action.orEmpty(),
            resourceType = it.resourceType.orEmpty(),
            resourceValue = it.resourceValue.orEmpty(),
            id = it.elementType,
            position = null,
            location =
                LocationContext(
                    location = this.location.orEmpty(),
                    locationDetail = this.locationDetail.orEmpty(),
                    locationType = this.locationType,
                    locationId = this.locationId,
                ),
        )
    }
}

private suspend fun BlockItemDto.RowCarouselBlockDto.mapToUi(
    deepLinkService: DeepLinker,
    cartData: CartData,
): List<BlockItemUi.RowCarouselUiItem> {
    // Captured before the builder block so that the carousel item and its navigation target both
    // get the block's own id, even inside nested lambdas that have their own receivers.
    val parentResourceId = id
    return listOf(
        BlockItemUi.RowCarouselUiItem(
            id = parentResourceId,
            title = title ?: "",
            description = description,
            icon = icon?.mapIcon(),
            target = target?.let { it.mapNavigation(id = parentResourceId, deepLinkService = deepLinkService) },
            carouselUi =
                ProductsListUiMapper.map(
                    products,
                    dataLayerTracking = trackingProperties,
                    data = cartData,
                ).chunked(pageSize).map { products ->
                    BlockItemUi.RowCarouselUiItem.Carousel(products.toImmutableList())
                }.toImmutableList(),
            clickEventData = trackingProperties.mapToClickEventData(),
            backgroundColor =
                when (backgroundColor) {
                    // The when is exhaustive over the colour enum, so adding a DTO colour fails to
                    // compile until it is mapped here.
                    CarouselBackgroundColorDto.SurfaceSpotlightSubdued -> BackgroundVariantUi.SurfaceSpotlightSubdued
                    CarouselBackgroundColorDto.SurfaceSubdued -> BackgroundVariantUi.SurfaceSubdued
                    CarouselBackgroundColorDto.None -> BackgroundVariantUi.None
                },
        ),
    )
}

/**
 * Falls back to "N/A" when no helper is given, so a title is never null.
 */
private fun getString(resourceHelper: ResourceHelper?, resId: Int): String {
    return resourceHelper?.getString(resId) ?: "N/A"
}

/**
 * The analytics title follows the button: a filled button cancels the reservation and an unfilled
 * one skips the next delivery. The same flag is passed on to the destination.
 */
private fun cancelEvent(isFilled: Boolean): P21 {
    val titleId =
        if (isFilled) {
            R.string.analytics_screen_regular_deliveries_cancel_deliveries
        } else {
            R.string.analytics_screen_regular_deliveries_skip_next_delivery
        }
    return Navigate(
        direction =
            Navigation.Direction(
                destination = EC.c(titleId, isFilled),
                isFooterHidden = true,
            ),
    )
}

private suspend fun menuItems(
    link: LinkListItemDto,
    id: String,
    resourceHelper: ResourceHelper,
    deepLinkService: DeepLinker,
): List<OptionAction> {
    // When the link has no target or no resolved page, the early return yields no menu items at
    // all, the same as for an unknown page type.
    return when (link.target?.resolvedPage?.type ?: return emptyList()) {
        // Both entries stay on this screen's flow through cancelEvent; only the second is filled,
        // and that filled flag is what selects the cancel title.
        DeeplinkPath.CANCEL_RECURRING_SLOT_RESERVATION_CONFIRMATION -> {
            listOf(
                OptionAction(
                    title =
                        getString(
                            resourceHelper = resourceHelper,
                            R.string.recurring_delivery_manage_reservation_card_skip_delivery_cta,
                        ),
                    iconRes = R.drawable.ic_carton,
                    onClickEvent = cancelEvent(false),
                ),
                OptionAction(
                    title =
                        getString(
                            resourceHelper = resourceHelper,
                            R.string.recurring_delivery_manage_reservation_card_cancel_reservation_cta,
                        ),
                    iconRes = R.drawable.ic_cross,
                    onClickEvent = cancelEvent(true),
                    isFilled = true,
                ),
            )
        }

        // The first entry reuses the link's own target and title for navigation; the second always
        // opens a fixed destination with the footer hidden.
        DeeplinkPath.CHANGE_RECURRING_SLOT_RESERVATION ->
            listOf(
                OptionAction(
                    title =
                        getString(
                            resourceHelper = resourceHelper,
                            R.string.recurring_delivery_change_reservation_popup_current_reservation_cta,
                        ),
                    iconRes = R.drawable.ic_warehouses,
                    onClickEvent = link.target.mapNavigation(id, link.title, deepLinkService),
                ),
                OptionAction(
                    title =
                        getString(
                            resourceHelper = resourceHelper,
                            R.string.recurring_delivery_manage_reservation_card_change_delivery_cta,
                        ),
                    iconRes = R.drawable.ic_week,
                    onClickEvent =
                        Navigate(
                            direction =
                                Navigation.Direction(
                                    destination = cO1.d(),
                                    isFooterHidden = true,
                                ),
                        ),
                ),
            )

        else -> emptyList()
    }
}

/**
 * Every banner is mapped as a Carousel banner, so grid items report themselves as carousel clicks
 * in analytics. They share the grid's tracking properties rather than any of their own.
 */
private suspend fun BlockItemDto.FlexibleGrid.map(
    deepLinkService: DeepLinker,
): List<BlockItemUi.FlexibleGrid> {
    return listOf(
        BlockItemUi.FlexibleGrid(
            id = id.orEmpty(),
            title = title.orEmpty(),
            gridItems =
                banners.mapParallel({ banner, _ ->
                    banner.mapBanner(
                        deepLinkService,
                        trackingProperties = this@map.trackingProperties,
                        type = BlockItemUi.BannerItemUi.Type.Carousel,
                    )
                }),
        ),
    )
}
