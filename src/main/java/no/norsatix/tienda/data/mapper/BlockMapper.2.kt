package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.api.mapParallel
import no.norsatix.tienda.api.model.blocks.AccordionDto
import no.norsatix.tienda.api.model.blocks.AlertVariantDto
import no.norsatix.tienda.api.model.blocks.BlockButtonDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.BlockSizeDto
import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.ui.model.alert.AlertActionButton
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.BlockSizeUi
import no.norsatix.tienda.core.ui.model.product.ImageUi

private suspend fun AccordionDto.mapAccordion(
    deepLinkService: DeepLinker,
) = BlockItemUi.AccordionUi(
    imageUi = ImageUi.NoImageUi.title,
    id = id,
    icon = icon?.mapIcon(),
    items = content.mapGenericTextList(),
    title = header,
    cardType = card?.getCardVariant(),
    cta = target?.run {
        // A missing accordion header gives an empty title to the navigation instead of null.
        mapNavigation(title ?: "", deepLinkService = deepLinkService)
    },
)

/**
 * With a null deepLinkService every variant's actionButton ends up null, because mapButton then
 * returns NoButton.
 */
suspend fun BlockItemDto.AlertDto.mapAlert(deepLinkService: DeepLinker?) =
    BlockItemUi.AlertBlockItemUi(
        id = id,
        alertItem = AlertItem(
            title = title,
            id = id,
            description = description.orEmpty(),
            type = when (variant) {
                AlertVariantDto.INFO -> AlertType.Information(
                    actionButton = button.mapButton(
                        id,
                        deepLinkService,
                    ).let {
                        // Only an ActionButton carries a title and navigation; NoButton becomes a
                        // null actionButton, so the alert shows no button.
                        if (it is BlockButtonUi.ActionButton) {
                            AlertActionButton(it.title, it.navigation)
                        } else {
                            null
                        }
                    },
                )

                AlertVariantDto.CRITICAL -> AlertType.Critical(
                    actionButton = button.mapButton(
                        id,
                        deepLinkService,
                    ).let {
                        if (it is BlockButtonUi.ActionButton) {
                            AlertActionButton(it.title, it.navigation)
                        } else {
                            null
                        }
                    },
                )

                AlertVariantDto.SUCCESS -> AlertType.Success(
                    actionButton = button.mapButton(
                        id,
                        deepLinkService,
                    ).let {
                        if (it is BlockButtonUi.ActionButton) {
                            AlertActionButton(it.title, it.navigation)
                        } else {
                            null
                        }
                    },
                )

                AlertVariantDto.WARNING -> AlertType.Warning(
                    actionButton = button.mapButton(
                        id,
                        deepLinkService,
                    ).let {
                        if (it is BlockButtonUi.ActionButton) {
                            AlertActionButton(it.title, it.navigation)
                        } else {
                            null
                        }
                    },
                )

                AlertVariantDto.SPOTLIGHT -> AlertType.Spotlight(
                    actionButton = button.mapButton(
                        id,
                        deepLinkService,
                    ).let {
                        if (it is BlockButtonUi.ActionButton) {
                            AlertActionButton(it.title, it.navigation)
                        } else {
                            null
                        }
                    },
                )
            },
            hasDismissButton = dismissUrl?.isNotBlank() == true,
            dismissUrl = dismissUrl,
            hideIcon = hideIcon,
        ),
    )

private fun BlockItemDto.ArticleTextDto.mapArticleText() = listOf(
    BlockItemUi.HtmlContentUi(
        id = id.orEmpty(),
        imageUi = ImageUi.NoImageUi.title.orEmpty(),
        htmlString = lead + secondary,
    ),
)

/**
 * Every parameter has a default, so a bare call maps a General banner with no size, no tracking
 * and no button.
 */
private suspend fun BlockItemDto.BannerDto.mapBanner(
    deepLinkService: (DeepLinker)? = null,
    bannerSize: BlockSizeDto? = null,
    trackingProperties: TrackingPropertiesDto? = null,
    type: BlockItemUi.BannerItemUi.Type = BlockItemUi.BannerItemUi.Type.General,
) = BlockItemUi.BannerItemUi(
    id = id,
    title = title.orEmpty(),
    description = description.orEmpty(),
    cta = button.mapButton(id, deepLinkService),
    image = image.mapImage(),
    navigation = target.mapNavigation(id, deepLinkService = deepLinkService),
    size = bannerSize?.let { BlockSizeUi(height = it.height, width = it.width) },
    isSponsorLabeled = isSponsorLabeled,
    promotion = promotion?.mapPromotion(),
    bannerClickEvent = trackingProperties.mapToBannerClickEvent(bannerId, type),
    type = type,
)

/**
 * A carousel is always wrapped in a one-element list holding a single horizontal list block, with
 * "see all" turned off.
 */
suspend fun BlockItemDto.BannerCarouselDto.mapBannerList(
    deepLinkService: DeepLinker?,
) = listOf(
    BlockItemUi.HorizontalListBlockUi(
        id = id.orEmpty(),
        title = title.orEmpty(),
        items = banners.mapParallel({ banner, _ ->
            banner.mapBanner(
                bannerSize = bannerSize,
                trackingProperties = banner.trackingProperties,
                deepLinkService = deepLinkService,
                type = BlockItemUi.BannerItemUi.Type.Carousel,
            )
        }),
        showSeeAll = false,
    ),
)

/**
 * Maps a nullable button DTO to UI. A null receiver or a null deep-link service both give
 * NoButton, so callers without a DeepLinker never get a clickable button.
 */
suspend fun BlockButtonDto?.mapButton(
    id: String,
    deepLinkService: DeepLinker?,
    clickEventData: ClickEventData? = null,
) = this?.let { dto ->
    if (deepLinkService == null) return@let BlockButtonUi.NoButton
    BlockButtonUi.ActionButton(
        title = dto.title,
        navigation = dto.target.mapNavigation(id, deepLinkService = deepLinkService),
        buttonStyle = when (dto.style) {
            BlockButtonDto.ButtonStyleDto.PRIMARY -> KButtonType.PRIMARY
            BlockButtonDto.ButtonStyleDto.TERTIARY -> KButtonType.TERTIARY
            BlockButtonDto.ButtonStyleDto.CRITICAL -> KButtonType.CRITICAL
            BlockButtonDto.ButtonStyleDto.CRITICAL_SECONDARY -> KButtonType.CRITICAL_SECONDARY
            else -> KButtonType.SECONDARY
        },
        clickEventData = clickEventData,
    )
} ?: BlockButtonUi.NoButton
