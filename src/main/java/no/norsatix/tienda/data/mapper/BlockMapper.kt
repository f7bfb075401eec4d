/*
 * Converts server-sent block documents and their nested DTOs into the UI block models, navigation
 * targets and analytics payloads that the screens render. BlockDocumentDto.map is the entry point.
 * It sends each block, by its concrete BlockItemDto type, to a dedicated mapper and flattens the
 * per-block lists into one, so a block can expand to zero, one or several UI items. Most mappers
 * route actions through mapNavigation and buttons through mapButton; both need a DeepLinker and
 * fall back to Navigation.Unknown or BlockButtonUi.NoButton without one. Cart state arrives as
 * CartData or its cartQuantity map and is only read, and tracking properties become ClickEventData
 * or BannerClickEvent next to the visible content.
 */
package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.api.model.CardDto
import no.norsatix.tienda.api.model.CartVariantDto
import no.norsatix.tienda.api.model.blocks.BlockButtonDto
import no.norsatix.tienda.api.model.blocks.LinkListItemDto
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.deeplink.model.DeeplinkPath
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.api.mapParallel
import no.norsatix.tienda.api.model.blocks.AccordionDto
import no.norsatix.tienda.api.model.blocks.AlertVariantDto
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
import no.norsatix.tienda.api.model.blocks.ChipDto
import no.norsatix.tienda.api.model.blocks.ListItemDto
import no.norsatix.tienda.core.ui.model.blocks.BlockModel
import no.norsatix.tienda.core.ui.model.product.Category
import no.norsatix.tienda.feature.recipe.model.ChoiceChipUiItem
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.api.model.blocks.BlockIconDto
import no.norsatix.tienda.api.model.blocks.BlockIconVariantDto
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockIconUi
import no.norsatix.tienda.core.ui.model.blocks.BlockIconVariant
import no.norsatix.tienda.core.ui.model.blocks.GenericTextUiItem
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.data.repository.cart.ProductCartId
import no.norsatix.tienda.api.model.blocks.BlockImageDto
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import com.belretec.messenger.support.CancelOrderDialogDestination
import com.belretec.messenger.support.RemoveItemsScreenDestination
import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.WebViewScreen
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.blocks.BlockActionDto
import no.norsatix.tienda.api.model.blocks.BlockActionMethodDto
import no.norsatix.tienda.api.model.blocks.RepurchaseOrderDto
import no.norsatix.tienda.api.model.orders.TrackerOptionsDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.feature.recurringSlotReservation.components.OptionAction
import no.norsatix.tienda.api.model.blocks.PillDto
import no.norsatix.tienda.api.model.blocks.PillSizeDto
import no.norsatix.tienda.api.model.blocks.PillVariantDto
import no.norsatix.tienda.api.model.orders.OrderTrackProgressDto
import no.norsatix.tienda.api.model.orders.ProgressStatusDto
import no.norsatix.tienda.api.model.orders.ProgressVariantDto
import no.norsatix.tienda.api.model.product.PromotionDto
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.blocks.LinkedListTextStyleVariant
import no.norsatix.tienda.core.ui.model.blocks.PromotionUi
import no.norsatix.tienda.core.ui.model.ordertracker.OrderTrackProgressUi
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressStatus
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressVariant
import no.norsatix.tienda.api.model.blocks.TipVariantDto
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.core.ui.model.product.ActionType
import no.norsatix.tienda.data.repository.cart.isListInCart
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.repository.util.BuildHelper
import com.belretec.messenger.support.ShopListDetailScreen
import com.belretec.messenger.support.ShopListScreen
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.api.model.blocks.DinnerInHorizontalProductList
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.ui.model.product.ListPrice
import no.norsatix.tienda.core.ui.model.blocks.DeliveryDetailsUi
import no.norsatix.tienda.core.ui.model.blocks.TrackerAddressUi
import no.norsatix.tienda.core.ui.model.blocks.TrackerDoorstepDeliveryUi
import no.norsatix.tienda.api.model.blocks.BlockDocumentDto
import no.norsatix.tienda.core.common.ui.extensions.isHorizontal
import timber.log.Timber
import com.belretec.messenger.support.CancelRecurringDeliveryBottomSheetDestination
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.RecurringSlotFormDestination
import no.norsatix.tienda.analytics.events.clicks.BannerClickEvent
import no.norsatix.tienda.analytics.events.context.DisplayBannerContext
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.api.model.blocks.CarouselBackgroundColorDto
import no.norsatix.tienda.core.ui.model.blocks.BackgroundVariantUi

/**
 * A null size selects FLEXIBLE, and the else branch also sends any other enum value to FLEXIBLE.
 * Only mapOrder calls this, to resize repurchase-order buttons.
 */
private fun BlockButtonDto.ButtonSizeDto?.getButtonSize() =
    when (this) {
        null -> KButtonSize.FLEXIBLE
        BlockButtonDto.ButtonSizeDto.SMALL -> KButtonSize.SMALL
        BlockButtonDto.ButtonSizeDto.MEDIUM -> KButtonSize.MEDIUM
        BlockButtonDto.ButtonSizeDto.LARGE -> KButtonSize.LARGE
        else -> KButtonSize.FLEXIBLE
    }

/**
 * A null card and a card with a null variant both fall back to ELEVATED, because the elvis runs
 * before the when. For example, a DASHED card gives CardType.DASHED and a null CardDto gives
 * CardType.ELEVATED. OUTLINED maps to FILL_WITH_BORDER, not to a type of the same name.
 */
fun CardDto?.getCardVariant(): CardType {
    return when (this?.variant ?: CartVariantDto.ELEVATED) {
        CartVariantDto.ELEVATED -> CardType.ELEVATED
        CartVariantDto.OUTLINED -> CardType.FILL_WITH_BORDER
        CartVariantDto.FILLED -> CardType.FILLED
        CartVariantDto.DASHED -> CardType.DASHED
    }
}

/**
 * Returns false only for the two recurring-slot paths, so an entry with no target, no resolved
 * page or any other path counts as a link. mapOrderTrackerCard uses this to split link-list
 * entries: links are shown as rows and the rest are passed to menuItems.
 */
private fun isLink(link: LinkListItemDto): Boolean {
    val deeplink = link.target?.resolvedPage?.type
    return deeplink != DeeplinkPath.CHANGE_RECURRING_SLOT_RESERVATION &&
        deeplink != DeeplinkPath.CANCEL_RECURRING_SLOT_RESERVATION_CONFIRMATION
}

/**
 * Navigation is null when the accordion has no target. The body text goes through
 * mapGenericTextList, and the icon through mapIcon only when one is present.
 */
private suspend fun AccordionDto.mapAccordion(
    deepLinkService: DeepLinker,
) = BlockItemUi.AccordionUi(
    title = ImageUi.NoImageUi.title,
    id = id,
    icon = icon?.mapIcon(),
    content = content.mapGenericTextList(),
    header = header,
    card = card?.getCardVariant(),
    navigation = target?.run {
        // Inside run the implicit receiver is the target, so title here is the target's own title.
        // It is passed as mapNavigation's first argument, which is the id, and becomes an empty
        // string when missing.
        mapNavigation(title ?: "", deepLinkService = deepLinkService)
    },
)

/**
 * Every alert variant builds its action the same way. mapButton yields an ActionButton only when a
 * button exists and deepLinkService is non-null, and only then does it become an AlertActionButton
 * with that title and navigation; otherwise the action is null. With a null deepLinkService, every
 * alert therefore has no action. hasCloseIcon is true only for a non-null, non-blank dismissUrl,
 * so a value of spaces gives false.
 */
suspend fun BlockItemDto.AlertDto.mapAlert(deepLinkService: DeepLinker?) =
    BlockItemUi.AlertBlockItemUi(
        id = id,
        alert = AlertItem(
            title = title,
            id = id,
            description = description.orEmpty(),
            alertType = when (variant) {
                AlertVariantDto.INFO -> AlertType.Information(
                    action = button.mapButton(
                        id,
                        deepLinkService,
                    ).let {
                        // The type check drops NoButton, which mapButton returns for a missing
                        // button or a missing DeepLinker.
                        if (it is BlockButtonUi.ActionButton) {
                            AlertActionButton(it.title, it.navigation)
                        } else {
                            null
                        }
                    },
                )

                AlertVariantDto.CRITICAL -> AlertType.Critical(
                    action = button.mapButton(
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
                    action = button.mapButton(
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
                    action = button.mapButton(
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
                    action = button.mapButton(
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
            hasCloseIcon = dismissUrl?.isNotBlank() == true,
            dismissUrl = dismissUrl,
            hideIcon = hideIcon,
        ),
    )

/**
 * Wraps the article in one HtmlContentUi whose content is lead followed directly by secondary,
 * with nothing inserted between them. A null id becomes an empty string.
 */
private fun BlockItemDto.ArticleTextDto.mapArticleText() = listOf(
    BlockItemUi.HtmlContentUi(
        id = id.orEmpty(),
        title = ImageUi.NoImageUi.title.orEmpty(),
        content = lead + secondary,
    ),
)

/**
 * bannerSize becomes a BlockSizeUi only when given, so callers that omit it get a null size; the
 * single-banner branch of BlockDocumentDto.map is one of them. The type defaults to General and
 * goes both to the UI item and to mapToBannerClickEvent, where Carousel sets the carousel flag.
 * Image, button and target fall back to NoImage, NoButton or Navigation.Unknown through their own
 * mappers.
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
    button = button.mapButton(id, deepLinkService),
    image = image.mapImage(),
    navigation = target.mapNavigation(id, deepLinkService = deepLinkService),
    size = bannerSize?.let { BlockSizeUi(height = it.height, width = it.width) },
    isSponsored = isSponsorLabeled,
    promotion = promotion?.mapPromotion(),
    bannerClickEvent = trackingProperties.mapToBannerClickEvent(bannerId, type),
    type = type,
)

/**
 * Produces a single horizontal list holding one item per banner. All banners are typed Carousel
 * and share the carousel's bannerSize, while each keeps its own tracking properties. The list
 * itself always gets NoButton.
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
        button = BlockButtonUi.NoButton,
    ),
)

/**
 * Yields NoButton in two cases: the DTO is null, or no DeepLinker is supplied even though a button
 * exists. Otherwise the button's navigation uses the caller's id. Styles map one to one, except
 * that SECONDARY and any style not listed both become KButtonType.SECONDARY. clickEventData is
 * attached unchanged.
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
        type = when (dto.style) {
            BlockButtonDto.ButtonStyleDto.PRIMARY -> KButtonType.PRIMARY
            BlockButtonDto.ButtonStyleDto.TERTIARY -> KButtonType.TERTIARY
            BlockButtonDto.ButtonStyleDto.CRITICAL -> KButtonType.CRITICAL
            BlockButtonDto.ButtonStyleDto.CRITICAL_SECONDARY -> KButtonType.CRITICAL_SECONDARY
            else -> KButtonType.SECONDARY
        },
        clickEventData = clickEventData,
    )
} ?: BlockButtonUi.NoButton

// Suspend mappers that turn block DTOs into block UI models (buttons, categories, banners and chips).

suspend fun BlockItemDto.CategoryBannerDto.mapCategoryBanner(
    deepLinkService: DeepLinker? = null,
    type: BlockModel = BlockItemUi.BannerItemUi.Type.Category
): BlockItemUi.BannerItemUi {
    // Category banners never get a button or a description, whatever the DTO holds; the empty
    // string below is passed positionally as the description. mapListNew also calls this for a
    // list block's banner. With the default Category type, the click event's carousel flag is
    // false.
    val button = BlockButtonUi.NoButton
    // The banner id is used as the navigation id. Without a DeepLinker the result is
    // Navigation.Unknown.
    val navigation = target.mapNavigation(
        id = id,
        deepLinkService = deepLinkService
    )
    val eventData = trackingProperties.mapToBannerClickEvent(bannerId, type)
    // These arguments are positional, so their order must match the BannerItemUi constructor.
    // Reordering that constructor would move values such as the two nulls into other parameters
    // without a compile error wherever the types still fit.
    return BlockItemUi.BannerItemUi(
        id,
        title ?: "",
        "",
        button,
        image.mapImage(),
        navigation,
        eventData,
        null,
        isSponsorLabeled,
        null,
        type
    )
}

/**
 * The id string must parse as an Int, or toInt throws NumberFormatException; navigation keeps the
 * original string id. The description prefers totalItemText, then description, then an empty
 * string. Each image goes alone, as a one-element list, to ProductsListUiMapper.mapImage, so
 * products holds one preview per image and is empty when images is null.
 */
suspend fun ListItemDto.mapCategory(
    deepLinkService: DeepLinker?,
    requestAccessibilityFocus: Boolean
): Category {
    val it = data
    return Category(
        id = it.id.toInt(),
        requestAccessibilityFocus = requestAccessibilityFocus,
        title = it.title,
        description = it.totalItemText ?: it.description ?: "",
        products = it.images
            ?.map { img -> ProductsListUiMapper.mapImage(listOf(img)) }
            ?: emptyList(),
        navigation = it.target.mapNavigation(
            id = it.id,
            title = it.title,
            deepLinkService = deepLinkService
        ),
        clickEventData = it.trackingProperties.mapToClickEventData()
    )
}

/**
 * Returns null, not an empty list, when the button is missing or no DeepLinker is available,
 * because the safe cast turns NoButton into null.
 */
private suspend fun BlockItemDto.ButtonDto.mapButtonComponent(
    deepLinkService: DeepLinker?
): List<BlockItemUi.ButtonUi>? {
    val button = button.mapButton(id, deepLinkService) as? BlockButtonUi.ActionButton
    return if (button != null) listOf(BlockItemUi.ButtonUi(button = button)) else null
}

/**
 * Always one header image item. A missing imageUrl becomes an empty string, and isHeader is set to
 * true.
 */
private fun BlockItemDto.CampaignPageHeaderDto.mapCampaignHeader(): List<BlockItemUi.SingleImageUiItem> = listOf(BlockItemUi.SingleImageUiItem(
    id = id,
    title = title,
    imageUrl = imageUrl ?: "",
    isHeader = true
))

/**
 * The content is an iframe string built by joining youtubeId into a fixed embed URL. It is marked
 * isVideo, and a null id becomes an empty string.
 */
private fun BlockItemDto.CampaignVideoDto.mapCampaignVideo(): List<BlockItemUi.HtmlContentUi> = listOf(BlockItemUi.HtmlContentUi(
    id = id ?: "",
    title = ImageUi.NoImageUi.title ?: "",
    content = "<iframe src=\"https://www.youtube.com/embed/" + youtubeId + "\"></iframe>",
    isVideo = true
))

/**
 * Needs a non-null DeepLinker and hands the entries to mapDiscoverCategoryItems. A null title
 * becomes an empty string.
 */
private suspend fun BlockItemDto.DiscoverCategoriesDto.mapCategories(
    deepLinkService: DeepLinker
): List<BlockItemUi.DiscoverCategoriesUiItem> = listOf(BlockItemUi.DiscoverCategoriesUiItem(
    id = id,
    title = title ?: "",
    items = items.mapDiscoverCategoryItems(deepLinkService)
))

/**
 * All chips of the group go into one ChipsGroupItemUi, each mapped by mapChip with the same
 * DeepLinker.
 */
private suspend fun BlockItemDto.ChipGroupDto.mapChips(
    deepLinkService: DeepLinker?
): List<BlockItemUi.ChipsGroupItemUi> {
    val items = chips
    return listOf(BlockItemUi.ChipsGroupItemUi(
        chips = items.mapParallel({ chip, _ -> chip.mapChip(deepLinkService) })
    ))
}

/**
 * A missing id or title becomes an empty string, and the navigation id uses the same fallback. The
 * title is passed through as is, so when it is null mapNavigation uses the action's own title.
 * imageUi is set only when imageUri is present.
 */
private suspend fun ChipDto.mapChip(deepLinkService: DeepLinker?): ChoiceChipUiItem = ChoiceChipUiItem(
    id = id ?: "",
    name = title ?: "",
    imageUi = imageUri?.let { uri -> no.norsatix.tienda.core.ui.model.ImageUi.Uri(uri) },
    navigation = target.mapNavigation(
        id = id ?: "",
        title = title,
        deepLinkService = deepLinkService
    ),
    clickEventData = trackingProperties.mapToClickEventData()
)

/**
 * Builds one confirmation item. Address and recipients pass through unchanged, and the button uses
 * the block id for its navigation.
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

/**
 * Every list item becomes a shop list with focus turned off, so only the header can ask for
 * accessibility focus. The footer is skipped only when there is neither a button nor a header;
 * with a header but no button it still appears, holding NoButton. Its title takes the button's
 * title first, then the block title, then an empty string.
 */
private suspend fun BlockItemDto.ListBlock.mapFeaturedProductLists(
    id: String,
    deepLinkService: DeepLinker,
    resourceHelper: ResourceHelper,
    requestAccessibilityFocus: Boolean,
    cartQuantity: Map<ProductCartId, Int>
): List<BlockItemUi.FeaturedProductListsUi> {
    val headerTitle = this.title.orEmpty()
    // For example, a null title with the description "Weekly picks" gives true, so the header is
    // shown with an empty title.
    val showHeader = this.title.isNullOrBlank().not() || this.description.isNullOrBlank().not()
    val header = if (showHeader) {
        BlockItemUi.ListHeaderUi(
            id = id,
            title = this.title.orEmpty(),
            description = this.description.orEmpty(),
        ).apply {
            this.requestAccessibilityFocus = requestAccessibilityFocus
        }
    } else null

    // Each list id must parse as an Int, because mapShopList converts it with toInt.
    val lists = this.items?.map { it.mapShopList(deepLinkService, resourceHelper, false, cartQuantity) }
        ?.toImmutableList() ?: persistentListOf()

    // For example, a null button with a blank title and description gives a null footer. A header
    // alone is enough to add one.
    val footer = if (button == null && showHeader.not()) null else {
        BlockItemUi.ListFooterUi(
            id = id,
            button = button.mapButton(id, deepLinkService),
            false,
            title = button?.title ?: this.title.orEmpty()
        )
    }

    val featuredLists = BlockItemUi.FeaturedProductListsUi(
        id = id,
        header = header,
        lists = lists,
        footer = footer,
        title = headerTitle
    )
    // A block without any product lists is not shown at all
    return if (featuredLists.lists.isEmpty()) emptyList() else listOf(featuredLists)
}

/**
 * Copies id and text from the DTO and maps the icon only when one is present.
 */
private fun BlockItemDto.GenericTextDto.mapGenericText(): GenericTextUiItem =
    GenericTextUiItem(
        id = this.id,
        title = ImageUi.NoImageUi.title,
        text = this.text,
        icon = this.icon?.mapIcon()
    )

private fun List<BlockItemDto.GenericTextDto>.mapGenericTextList(): List<GenericTextUiItem> =
    map { it.mapGenericText() }

/**
 * hasRecurringDeliverySetup is true only when the button's target resolves to
 * RECURRING_SLOT_RESERVATION_SETUP. A missing button, target or resolved page gives false. The UI
 * button still goes through mapButton, so it can be NoButton.
 */
private suspend fun BlockItemDto.HeaderDto.mapHeader(
    deepLinkService: DeepLinker
): List<BlockItemUi.HeaderBlockItemUi> {
    val button = this.button.mapButton(this.id, deepLinkService)
    val pathForTracker = this.button?.target?.resolvedPage?.type == DeeplinkPath.RECURRING_SLOT_RESERVATION_SETUP
    return listOf(
        BlockItemUi.HeaderBlockItemUi(
            id = this.id,
            title = this.title.orEmpty(),
            description = this.description.orEmpty(),
            button = button,
            hasRecurringDeliverySetup = pathForTracker
        )
    )
}

/**
 * Only the items are emitted, with no separate header item, but the focus request reaches them
 * only when the block has neither a title nor a description. For example, with columnIndex 0 and
 * the title "Offers", requestAccessibilityFocus is true and header is also true, so the items get
 * false. The tracking list name comes from trackingProperties and is null without them.
 */
private suspend fun BlockItemDto.ListDto.mapHorizontalListBlockUi(
    cartData: CartData,
    deepLinkService: DeepLinker,
    resourceHelper: ResourceHelper,
    requestAccessibilityFocus: Boolean
): List<BlockItemUi.HorizontalListBlockUi> {
    val lists = mutableListOf<BlockItemUi>()
    val header = this.title.isNullOrBlank().not() || description.isNullOrBlank().not()
    // mapItems uses whichever of products, items or links is the first to be non-empty.
    lists.addAll(this.mapItems(this.id, cartData, deepLinkService, resourceHelper, requestAccessibilityFocus && header.not()))
    val button = this.button.mapButton(this.id, deepLinkService)
    return listOf(
        BlockItemUi.HorizontalListBlockUi(
            id = this.id,
            title = this.title.orEmpty(),
            listName = this.trackingProperties?.listName,
            items = lists,
            button = button
        )
    )
}

/**
 * The raw html string passes through unchanged as the content.
 */
private fun BlockItemDto.InjectedHTMLDto.mapHtml(): List<BlockItemUi.HtmlContentUi> {
    return listOf(
        BlockItemUi.HtmlContentUi(
            id = this.id.orEmpty(),
            title = ImageUi.NoImageUi.title.orEmpty(),
            content = this.html
        )
    )
}

/**
 * The when has no else branch, so every DTO icon variant needs its own UI variant; a new DTO
 * variant will not compile until it is mapped here.
 */
fun BlockIconDto.mapIcon(): BlockIconUi = BlockIconUi(
    imageUi = no.norsatix.tienda.core.ui.model.ImageUi.Uri(url = this.url),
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

/**
 * Returns HasImage only when both the DTO and its uri are non-null, otherwise NoImage.
 */
private fun BlockImageDto?.mapImage(): BlockImageUi =
    this?.uri?.let { BlockImageUi.HasImage(no.norsatix.tienda.core.ui.model.ImageUi.Uri(it)) }
        ?: BlockImageUi.NoImage

/**
 * Unlike mapImage, this returns null instead of a placeholder, so callers can put it after an
 * explicit icon with the elvis operator. The variant is always Default.
 */
private fun BlockImageDto?.mapImageToIcon(): BlockIconUi? =
    this?.uri?.let { BlockIconUi(no.norsatix.tienda.core.ui.model.ImageUi.Uri(it), BlockIconVariant.Default) }

/**
 * Builds one item; a missing title, subtitle or description becomes an empty string.
 */
private suspend fun BlockItemDto.InfoActionDto.mapInfoAction(
    deepLinkService: DeepLinker
): List<BlockItemUi.InfoActionItemUi> = listOf(
    BlockItemUi.InfoActionItemUi(
        id = id,
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        description = description.orEmpty(),
        image = image.mapImage(),
        button = button.mapButton(id, deepLinkService),
    )
)

/**
 * The accordions go through the List<AccordionDto> overload of mapItems, not the list-block one.
 * The header passes through unchanged.
 */
private suspend fun BlockItemDto.InfoModalSectionDto.mapInfoModalSection(
    deepLinkService: DeepLinker
): List<BlockItemUi.InfoModalSectionUi> =
    listOf(
        BlockItemUi.InfoModalSectionUi(
            id = id,
            title = ImageUi.NoImageUi.title.orEmpty(),
            header = header,
            items = items.mapItems(deepLinkService)
        )
    )

/**
 * Only the first non-empty source is used, in the order products, items, links, so a block with
 * both products and links shows only the products. In the items and links branches only the entry
 * at index 0 receives the focus request. When all three sources are empty or absent, the result is
 * an empty list.
 */
private suspend fun BlockItemDto.ListBlock.mapItems(
    blockId: String,
    cartData: CartData,
    deepLinkService: DeepLinker,
    resourceHelper: ResourceHelper,
    requestAccessibilityFocus: Boolean
): List<BlockItemUi> = when {
    // isProductTile defaults to false when the DTO leaves it null, and each mapped product is
    // wrapped in ProductUi.
    !products.isNullOrEmpty() -> ProductsListUiMapper.map(
        products,
        trackingProperties,
        cartData = cartData,
        isProductTile = isProductTile ?: false,
    ).map(BlockItemUi::ProductUi)
    // Featured and personalised blocks hold shop lists, image strip links hold categories; other items are dropped
    !items.isNullOrEmpty() -> items.orEmpty().mapParallel({ item, index ->
        when {
            // For example, in a block with the id "featured-product-list", every item becomes a
            // ProductListUi whatever its type. In any other block, an item of type
            // "image-strip-link" becomes a CategoryUi and an item of any other type yields null.
            blockId != "featured-product-list" && blockId != "for-you-product-lists" && item.type != "image-strip-link" -> null
            blockId == "featured-product-list" || blockId == "for-you-product-lists" -> BlockItemUi.ProductListUi(
                item.mapShopList(
                    deepLinkService = deepLinkService,
                    resourceHelper = resourceHelper,
                    requestAccessibilityFocus = requestAccessibilityFocus && index == 0,
                    cartQuantity = cartData.cartQuantity
                )
            )
            else -> BlockItemUi.CategoryUi(
                item.mapCategory(
                    deepLinkService = deepLinkService,
                    requestAccessibilityFocus = requestAccessibilityFocus && index == 0
                )
            )
        }
    })
    // Each link row uses its title as its id but the block id for navigation, and prefers an
    // explicit icon over one built from its image. When the block sets cardType, that card style
    // applies to every row.
    !links.isNullOrEmpty() -> links.orEmpty().mapParallel({ item, index ->
        LinkedListItemUi(
            id = item.title,
            title = item.title,
            subtitle = item.subtitle,
            icon = item.icon?.mapIcon() ?: item.image.mapImageToIcon(),
            navigation = item.target.mapNavigation(
                id = blockId,
                title = item.title,
                deepLinkService = deepLinkService
            ),
            requestAccessibilityFocus = requestAccessibilityFocus && index == 0,
            clickEventData = item.trackingProperties.mapToClickEventData(),
            cardType = cardType?.getCardVariant(),
        )
    })
    else -> emptyList<BlockItemUi>()
}

/**
 * The first text entry becomes the subtitle and the second the description. getOrNull stops a
 * short or missing list from throwing, so a one-entry list gives an empty description.
 */
private suspend fun BlockItemDto.LandingPageDto.mapLandingPage(
    deepLinkService: DeepLinker
): List<BlockItemUi.LandingPageUi> =
    listOf(
        BlockItemUi.LandingPageUi(
            id = id,
            title = title.orEmpty(),
            subtitle = text?.getOrNull(0).orEmpty(),
            description = text?.getOrNull(1).orEmpty(),
            button = button.mapButton(id, deepLinkService)
        )
    )

/**
 * Every row gets the fixed id "linked-list". The navigation id is the target's title, or empty
 * when there is no target, in which case the navigation is Navigation.Unknown. Pill and icon are
 * mapped only when present. mapSlotSelector uses this for its modal link.
 */
private suspend fun LinkListItemDto.mapLinkListItem(
    deepLinkService: DeepLinker?,
): LinkedListItemUi =
    LinkedListItemUi(
        id = "linked-list",
        title = title,
        subtitle = subtitle,
        pill = pill?.let { pillDto -> pillDto.mapPill() },
        icon = icon?.let { iconDto -> iconDto.mapIcon() },
        navigation = target.mapNavigation(id = target?.title ?: "", deepLinkService = deepLinkService),
    )

/**
 * Emits, in order, an optional header, an optional category banner, the mapped items and an
 * optional footer. Focus goes to the header when there is one and otherwise to the first item,
 * never to both. Header and footer use a card background only when the block has no links.
 */
private suspend fun BlockItemDto.ListBlock.mapListNew(
    id: String,
    cartData: CartData,
    deepLinkService: DeepLinker,
    resourceHelper: ResourceHelper,
    requestAccessibilityFocus: Boolean,
): List<BlockItemUi> =
    buildList {
        val hasHeaderItem =
            !title.isNullOrBlank() ||
                !description.isNullOrBlank()

        if (hasHeaderItem) {
            add(
                BlockItemUi.ListHeaderUi(
                    id = id,
                    title = title ?: "",
                    description = description ?: "",
                    hasCardBackground = links.isNullOrEmpty(),
                ).apply {
                    this.requestAccessibilityFocus = requestAccessibilityFocus
                },
            )
        }

        // The banner is mapped with the default Category type and no tracking-driven carousel
        // flag.
        banner?.mapCategoryBanner(deepLinkService)?.let { add(it) }

        val listItems =
            mapItems(
                id,
                cartData,
                deepLinkService = deepLinkService,
                resourceHelper = resourceHelper,
                requestAccessibilityFocus = requestAccessibilityFocus && !hasHeaderItem,
            )

        addAll(listItems)

        // A footer needs a dedicated button, or a header above a list made only of products.
        val shouldAddFooter = button != null || (hasHeaderItem && listItems.all {
            it is BlockItemUi.ProductUi || it is BlockItemUi.ProductListUi
        })

        // For example, a header over product items only, with no button, gives a footer that holds
        // NoButton and is titled with the block title. With a button, the footer appears even when
        // there is no header.
        if (shouldAddFooter) {
            val footerTitle =
                button?.title
                    ?: title
                    ?: ""
            // The footer's card background is also turned off for the "for-you-product-lists"
            // block, even when that block has no links.
            add(
                BlockItemUi.ListFooterUi(
                    id = id,
                    button = button.mapButton(id, deepLinkService),
                    hasCardBackground = links.isNullOrEmpty() && id != "for-you-product-lists",
                    title = footerTitle,
                ),
            )
        }
    }

// Load-more and refresh actions stay on the current page; other actions are resolved by the deep linker.
private suspend fun BlockActionDto?.mapNavigation(
    id: String,
    title: String? = null,
    deepLinkService: DeepLinker? = null,
): Navigation =
    if (deepLinkService != null && this != null) {
        // Load-more and refresh use the caller's id, while deep-link navigation uses the action's
        // uri and resolvedPage. A null method falls through to the deep-link branch and is sent as
        // MODAL. The title prefers the caller's title, then the action's own title, then an empty
        // string.
        when (method) {
            // For example, LOAD_MORE gives LoadMore(id, uri, false) and LOAD_MORE_DYNAMIC gives
            // LoadMore(id, uri, true). Refresh below takes uri before id, the reverse order.
            BlockActionMethodDto.LOAD_MORE, BlockActionMethodDto.LOAD_MORE_DYNAMIC ->
                Navigation.Action.LoadMore(id, uri, method == BlockActionMethodDto.LOAD_MORE_DYNAMIC)
            BlockActionMethodDto.REFRESH ->
                Navigation.Action.Refresh(uri, id)
            else -> deepLinkService.generateNavigation(
                url = uri,
                title = title ?: this.title ?: "",
                resolvedDto = resolvedPage,
                method = method ?: BlockActionMethodDto.MODAL
            )
        }
    } else {
        // Reached when either the DeepLinker or the action is null, so a block gets a real target
        // only when both are present.
        Navigation.Unknown()
    }

/**
 * Builds up to four options in a fixed order: cancel, change delivery time, change delivery
 * address and remove items. Each is present only when its flag is true, and listOfNotNull drops
 * the rest. For example, canBeCancelled false, canEditDelivery true and canRemoveFromOrder false
 * give the two delivery options. Both delivery options open the web view with the same
 * slotPickerUrl and differ only in title and icon.
 */
fun TrackerOptionsDto.mapOptions(
    orderNumber: String,
    resourceHelper: ResourceHelper,
): ImmutableList<OptionAction> =
    listOfNotNull(
        if (canBeCancelled) {
            // The cancel option passes a Direction without wrapping it in Navigate.
            OptionAction(
                title = resourceHelper.getString(R.string.open_order_change_order_helper_cancel_order_cta),
                icon = R.drawable.ic_x,
                event = Navigation.Direction(direction = CancelOrderDialogDestination(orderNumber)),
            )
        } else {
            null
        },
        if (canEditDelivery) {
            OptionAction(
                title = resourceHelper.getString(R.string.open_order_change_delivery_time),
                icon = R.drawable.ic_calendar_clock,
                event =
                    Navigate(
                        navigation =
                            Navigation.Direction(
                                direction =
                                    WebViewScreen(
                                        args = WebViewParam(postFixUrl = slotPickerUrl),
                                        screenName = R.string.analytics_screen_webview,
                                    ),
                            ),
                    ),
            )
        } else {
            null
        },
        if (canEditDelivery) {
            OptionAction(
                title = resourceHelper.getString(R.string.open_order_change_delivery_address),
                icon = R.drawable.ic_pencil,
                event =
                    Navigate(
                        navigation =
                            Navigation.Direction(
                                direction =
                                    WebViewScreen(
                                        args = WebViewParam(postFixUrl = slotPickerUrl),
                                        screenName = R.string.analytics_screen_webview,
                                    ),
                            ),
                    ),
            )
        } else {
            null
        },
        if (canRemoveFromOrder) {
            // The remove-items destination receives the order number and true.
            OptionAction(
                title = resourceHelper.getString(R.string.open_order_order_confirmed_remove_items_cta),
                icon = R.drawable.ic_pencil_off,
                event =
                    Navigate(
                        navigation = Navigation.Direction(direction = RemoveItemsScreenDestination(orderNumber, true)),
                    ),
            )
        } else {
            null
        },
    ).toImmutableList()

/**
 * A missing image list gives no images. The button carries the order's click event data. When it
 * is an ActionButton its size is replaced with the mapped DTO size, and NoButton is kept as it is.
 */
private suspend fun RepurchaseOrderDto.mapOrder(
    deepLinker: DeepLinker?,
): BlockItemUi.RepurchaseOrderUi =
    BlockItemUi.RepurchaseOrderUi(
        title = title,
        id = id,
        images =
            (images ?: emptyList()).map { no.norsatix.tienda.core.ui.model.ImageUi.Uri(it.url) },
        description = description,
        orderNumber = orderNumber,
        button = button.mapButton(id, deepLinker, clickEventData = trackingProperties.mapToClickEventData()).let {
                // The DTO's size goes through getButtonSize, so an unset size gives FLEXIBLE.
                if (it is BlockButtonUi.ActionButton) it.copy(size = button.size.getButtonSize()) else it
            },
    )

/**
 * Copies all five promotion fields one to one.
 */
private fun PromotionDto.mapPromotion(): PromotionUi {
    return PromotionUi(
        name = name,
        title = title,
        descriptionShort = descriptionShort,
        accessibilityText = accessibilityText,
        style = style
    )
}

/**
 * Every product is built as a tile with the List amount type and the grid's tracking properties.
 * cartData is passed on to toProductUiItem for each product.
 */
private fun BlockItemDto.ProductGridDto.mapProductGrid(
    cartData: CartData
): List<BlockItemUi.FlexibleGrid> = listOf(
    BlockItemUi.FlexibleGrid(
        id = id,
        title = ImageUi.NoImageUi.title.orEmpty(),
        items = products.map {
            with(ProductsListUiMapper) {
                it.toProductUiItem(
                    amountType = ProductAmountType.List,
                    trackingPropertiesDto = this@mapProductGrid.trackingProperties,
                    cartData = cartData,
                    isProductTile = true,
                )
            }
        },
    )
)

/**
 * Builds one item; a null title or description becomes an empty string, and the image goes through
 * mapImage.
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
 * Links are split with isLink. Link entries become medium-styled rows, and the rest become menu
 * options through menuItems, flattened into one list. Alert, pill and progress are each null when
 * the tracked order or that part of it is missing. Without a tracked order, both lists are empty.
 */
private suspend fun BlockItemDto.OrderTrackerCardDto.mapOrderTrackerCard(
    deepLinkService: DeepLinker,
    resourceHelper: ResourceHelper
): List<BlockItemUi.OrderTrackerCardUi> = listOf(
    BlockItemUi.OrderTrackerCardUi(
        id = this.id,
        title = this.trackedOrder?.title ?: "",
        pill = this.trackedOrder?.pill?.let { it.mapPill() },
        alert = this.trackedOrder?.callout?.mapAlert(deepLinkService)?.alert,
        progress = this.trackedOrder?.progress?.let { it.mapProgress() },
        links = this.trackedOrder?.linkList?.links.orEmpty().filter { isLink(it) }.map {
            // Rows use the link title as their id and the card id for navigation, and fall back
            // from the icon to the image.
            LinkedListItemUi(
                id = it.title,
                title = it.title,
                textStyleVariant = LinkedListTextStyleVariant.Medium,
                subtitle = it.subtitle,
                pill = it.pill?.let { pill -> pill.mapPill() },
                icon = it.icon?.mapIcon() ?: it.image.mapImageToIcon(),
                navigation = it.target.mapNavigation(this.id, it.title, deepLinkService),
                clickEventData = it.trackingProperties.mapToClickEventData()
            )
        },
        // Entries that are not links are turned into menu options
        menuItems = this.trackedOrder?.linkList?.links.orEmpty().filter { !isLink(it) }
            .map { menuItems(it, this.id, resourceHelper, deepLinkService) }.flatten(),
        cardType = when (this.card?.variant) {
            CartVariantDto.ELEVATED -> CardType.ELEVATED
            CartVariantDto.OUTLINED -> CardType.FILL_WITH_BORDER
            CartVariantDto.FILLED -> CardType.FILLED
            CartVariantDto.DASHED -> CardType.DASHED
            null -> CardType.ELEVATED
        }
    )
)


/**
 * A missing status counts as Checked and a missing variant as Info; percent passes through
 * unchanged.
 */
private fun OrderTrackProgressDto.mapProgress() = OrderTrackProgressUi(
    percent = percent,
    status = when (status) {
        ProgressStatusDto.CHECKED -> ProgressStatus.Checked
        ProgressStatusDto.LOADING -> ProgressStatus.Loading
        ProgressStatusDto.ERROR -> ProgressStatus.Error
        null -> ProgressStatus.Checked
    },
    variant = when (variant) {
        ProgressVariantDto.WARNING -> ProgressVariant.Warning
        ProgressVariantDto.INFO -> ProgressVariant.Info
        ProgressVariantDto.SUCCESS -> ProgressVariant.Success
        ProgressVariantDto.CRITICAL -> ProgressVariant.Critical
        null -> ProgressVariant.Info
    }
)

/**
 * Each recipe is mapped with toUiItem using the resource helper. Missing title and description
 * become empty strings.
 */
private fun BlockItemDto.RecipeSuggestionDto.mapRecipeSuggestion(
    resourceHelper: ResourceHelper,
) = listOf(
    BlockItemUi.RecipeSuggestionUi(
        id = id,
        title = title.orEmpty(),
        description = description.orEmpty(),
        recipes = recipes.map { it.toUiItem(resourceHelper) },
    ),
)

/**
 * Builds one image item from the separator's url.
 */
private fun BlockItemDto.SeparatorImageDto.mapSeparatorImage() =
    listOf(
        BlockItemUi.SingleImageUiItem(
            id = id,
            title = ImageUi.NoImageUi.title.orEmpty(),
            imageUrl = imageUrl,
        ),
    )

/**
 * The data id must parse as an Int, or toInt throws NumberFormatException. It is parsed for the
 * list id, the cart lookup and the tracking id, while navigation keeps the string. listPrice is
 * always null here. numberOfProductsText prefers totalItemText, then description, then an empty
 * string.
 */
suspend fun ListItemDto.mapShopList(
    deepLinkService: DeepLinker,
    resourceHelper: ResourceHelper,
    requestAccessibilityFocus: Boolean,
    cartQuantity: Map<ProductCartId, Int>,
): ShopList = ShopList(
    id = data.id.toInt(),
    requestAccessibilityFocus = requestAccessibilityFocus,
    title = data.title,
    numberOfProductsText = data.totalItemText ?: data.description.orEmpty(),
    listPrice = null,
    description = data.description,
    products = data.images?.map { ProductsListUiMapper.mapImage(listOf(it)) }.orEmpty(),
    actionType = ActionType.Openable(
        navigation = data.target.mapNavigation(
            id = data.id,
            title = data.title,
            deepLinkService = deepLinkService,
        ),
        clickEventData = data.trackingProperties.mapToClickEventData(),
    ),
    listMode = ListMode.PRODUCT,
    pills = if (data.isPromoted) {
        // A promoted list gets exactly one extra-small neutral promotion pill; any other list gets
        // none.
        persistentListOf(
            PillUi(
                label = resourceHelper.getString(R.string.promotion_label_title),
                variant = KPillVariant.Neutral,
                size = KPillSize.ExtraSmall,
            ),
        )
    } else {
        persistentListOf()
    },
    isAddedCart = cartQuantity.isListInCart(data.id.toInt()),
    trackingProduct = CartTrackingProduct(
        fromListId = data.id.toInt(),
        trackingLocation = data.trackingProperties?.location,
        trackingListName = data.trackingProperties?.listName,
        trackingLocationDetail = data.trackingProperties?.locationDetail,
        trackingLocationId = data.trackingProperties?.locationId,
        trackingLocationType = data.trackingProperties?.locationType,
    ),
)

/**
 * Maps the button with the block id and the modal link through mapLinkListItem. The other text
 * fields pass through unchanged.
 */
private suspend fun BlockItemDto.SlotSelectorDto.mapSlotSelector(
    deepLinkService: DeepLinker,
) = listOf(
    BlockItemUi.SlotSelectorUi(
        id = id,
        title = title,
        freeDeliveryInfo = freeDeliveryInfo,
        subtitle = subtitle,
        description = description,
        button = button.mapButton(id, deepLinkService) as BlockButtonUi.ActionButton,
        modalLink = modalLink.mapLinkListItem(deepLinkService),
        imageUri = imageUri,
    ),
)

/**
 * A missing cartData is treated as empty. The header appears only for a non-empty title and never
 * asks for focus.
 */
private suspend fun BlockItemDto.StaplesDto.mapStaples(
    deepLinkService: DeepLinker,
    cartData: CartData?,
    resourceHelper: ResourceHelper?,
): List<BlockItemUi> {
    val products = ProductsListUiMapper.map(
        productsList = products,
        trackingPropertiesDto = trackingProperties,
        cartData = cartData ?: CartData.empty(),
    )
    val items = mutableListOf<BlockItemUi>()
    if (!title.isNullOrEmpty()) {
        items.add(
            BlockItemUi.ListHeaderUi(
                id = id,
                title = title,
            ).apply { requestAccessibilityFocus = false },
        )
    }
    // Products come first when there are any. Otherwise, if a resource helper exists, a single
    // empty-state tip is added. With neither, nothing follows the header.
    if (products.isNotEmpty()) {
        items.addAll(products.map(BlockItemUi::ProductUi))
    } else if (resourceHelper != null) {
        items.add(
            BlockItemUi.TipItemUi(
                id = "empty",
                title = resourceHelper.getString(R.string.staples_products_empty_title),
                description = resourceHelper.getString(
                    R.string.staples_products_empty_body,
                    BuildHelper.flavor,
                ),
                image = BlockImageUi.HasImage(
                    no.norsatix.tienda.core.ui.model.ImageUi.VectorResource(R.drawable.img_sad_ghost),
                ),
            ),
        )
    }
    // A load-more item is added only when the target maps to LoadMore, which needs a LOAD_MORE or
    // LOAD_MORE_DYNAMIC method; the safe cast drops refresh and deep-link targets. For example, a
    // LOAD_MORE target with uri "u" appends ListLoadMoreUi(url = "u").
    val loadMore = target?.mapNavigation(
        id = "",
        deepLinkService = deepLinkService,
    )?.let { it as? Navigation.Action.LoadMore }?.let {
        BlockItemUi.ListLoadMoreUi(
            url = it.url,
        )
    }
    // listOfNotNull leaves the items unchanged when there is no load-more entry.
    return items + listOfNotNull(loadMore)
}

/**
 * Shows a close button only for a non-blank dismissUrl. The tip variant is mapped without an else
 * branch, so each DTO variant needs a case.
 */
private suspend fun BlockItemDto.TipItemDto.mapTip(
    deepLinkService: DeepLinker,
) = listOf(
    BlockItemUi.TipItemUi(
        id = id,
        title = title.orEmpty(),
        description = description.orEmpty(),
        image = image.mapImage(),
        button = button.mapButton(id, deepLinkService),
        hasCloseButton = !dismissUrl.isNullOrBlank(),
        dismissUrl = dismissUrl,
        tipType = when (variant) {
            TipVariantDto.DEFAULT -> BlockItemUi.TipItemUi.KTipType.DEFAULT
            TipVariantDto.SPOTLIGHT -> BlockItemUi.TipItemUi.KTipType.SPOTLIGHT
        },
    ),
)

/**
 * Always emits exactly two items: a header that carries the icon and destination, then a
 * horizontal list of the mapped entries with item spacing. Buyable lists open the shop list detail
 * screen directly, without the DeepLinker. Dinner lists and recipes go to their own mappers and
 * are tagged with a "Home" tracking location. For example, one buyable entry gives fullWidth true,
 * while a buyable entry plus an Unknown entry gives a size of 2 and fullWidth false.
 */
private suspend fun BlockItemDto.HorizontalProductLists.map(
    deepLinkService: DeepLinker,
    resourceHelper: ResourceHelper,
    cartQuantity: Map<ProductCartId, Int>,
): List<BlockItemUi> = mutableListOf<BlockItemUi>().apply {
    // Unknown entries are dropped by mapIndexedNotNull, but the index still counts them, so
    // fullWidth uses the size before filtering.
    val listItems = this@map.itemList.orEmpty().mapIndexedNotNull { index, componentItem ->
        when (componentItem) {
            is DinnerInHorizontalProductList.BuyableListValue -> {
                val id = componentItem.value.id
                val title = componentItem.value.title.orEmpty()
                val itemsText = componentItem.value.totalItemsText.orEmpty()
                val priceText = componentItem.value.totalPriceText.orEmpty()
                // ListPrice wraps the text, which is an empty string when totalPriceText is
                // missing.
                val price = ListPrice(priceText)
                val previews = componentItem.value.images?.map {
                    ProductsListUiMapper.mapImage(listOf(it))
                }.orEmpty()

                val location = componentItem.value.trackingProperties?.location
                val listName = componentItem.value.trackingProperties?.listName
                // fromListId uses the tracking listId, not the list id that the cart lookup and
                // navigation use.
                val listId = componentItem.value.trackingProperties?.listId

                ShopList(
                    id = id,
                    title = title,
                    numberOfProductsText = itemsText,
                    listPrice = price,
                    products = previews,
                    actionType = ActionType.Openable(
                        Navigation.Direction(
                            direction = ShopListDetailScreen(
                                ShopListParam(
                                    listId = id,
                                    listName = this@map.title,
                                ),
                                R.string.analytics_screen_shop_list_detail,
                            ),
                        ),
                    ),
                    listMode = ListMode.PRODUCT,
                    description = null,
                    isAddedCart = cartQuantity.isListInCart(id),
                    trackingProduct = CartTrackingProduct(
                        trackingLocation = location,
                        fromListId = listId,
                        trackingListName = listName,
                    ),
                    fullWidth = this@map.itemList?.size == 1,
                )
            }

            is DinnerInHorizontalProductList.DinnerListValue -> {
                // Passes false and ListMode.DINNER to the dinner list mapper; only fullWidth
                // changes on the result.
                componentItem.value.map(
                    resourceHelper,
                    false,
                    ListMode.DINNER,
                    cartQuantity,
                    CartTrackingProduct(
                        fromListId = componentItem.value.id,
                        trackingLocation = "Home",
                    ),
                ).copy(
                    fullWidth = this@map.itemList?.size == 1,
                )
            }

            is DinnerInHorizontalProductList.RecipeValue -> {
                // The recipe mapper's tracking is replaced with one that holds the recipe id and
                // the Home location.
                componentItem.value.toUiItem(
                    resourceHelper,
                    cartQuantity = cartQuantity,
                ).copy(
                    fullWidth = this@map.itemList?.size == 1,
                    trackingProduct = CartTrackingProduct(
                        fromListRecipeId = componentItem.value.id,
                        trackingLocation = "Home",
                    ),
                )
            }

            DinnerInHorizontalProductList.Unknown -> null
        }
    }

    // Falls back to the shop list overview when there is no button target or it resolves to nothing
    val destination = this@map.button?.target?.let {
        // mapNavigation always returns a Navigation, so the shop list fallback applies only when
        // the button or its target is null. A target that maps to Navigation.Unknown is kept.
        it.mapNavigation(
            id = this@map.id,
            title = this@map.title,
            deepLinkService = deepLinkService,
        )
    } ?: Navigation.Direction(direction = ShopListScreen(R.string.analytics_screen_shop_list))

    val listHeaderIcon = this@map.icon?.let { dto -> dto.mapIcon() }
    add(
        BlockItemUi.ListHeaderUi(
            id = this@map.id,
            title = this@map.title.orEmpty(),
            icon = listHeaderIcon,
            navigation = destination,
        ),
    )

    // The list's title is left empty, and the header item above carries the block title.
    add(
        BlockItemUi.HorizontalListBlockUi(
            id = this@map.id,
            title = "",
            items = listItems,
            horizontalSpace = SpacingTokens.itemSpacing,
        ),
    )
}

/**
 * Maps each accordion in order. Its receiver type separates it from ListBlock.mapItems.
 */
private suspend fun List<AccordionDto>.mapItems(deepLinkService: DeepLinker) = map { accordion ->
    accordion.mapAccordion(deepLinkService)
}

/**
 * HORIZONTAL puts every order on its own carousel page, so n orders give n pages of one item each.
 * It takes the card style from the first order. VERTICAL emits an optional header and then one
 * item per order. Only the horizontal variant uses the block's click event data.
 */
private suspend fun BlockItemDto.OrderGridDto.map(deepLinker: DeepLinker): List<BlockItemUi> = when (variant) {
    BlockItemDto.OrderGridVariantDto.HORIZONTAL -> {
        val destination = target?.let { block ->
            block.mapNavigation(
                id = id,
                deepLinkService = deepLinker,
            )
        }
        val items = orders.map { order ->
            BlockItemUi.RowCarouselUiItem.Carousel(
                listOf(order.mapOrder(deepLinker)).toImmutableList(),
            )
        }
        // firstOrNull keeps an empty order list from throwing, and getCardVariant then treats the
        // null card as ELEVATED.
        val orderGridDtoCard = orders.firstOrNull()?.card

        listOf(
            BlockItemUi.RowCarouselUiItem(
                id = id,
                title = title,
                pages = items.toImmutableList(),
                navigation = destination,
                clickEventData = trackingProperties.mapToClickEventData(),
                cardType = orderGridDtoCard.getCardVariant(),
            ),
        )
    }

    // For example, the id "orders" with the title "Previous" gives a header with the id
    // "orders-title" followed by the orders. A null or empty title gives only the orders.
    BlockItemDto.OrderGridVariantDto.VERTICAL -> {
        // The header is only shown when the grid has a non-empty title
        listOfNotNull(
            title?.takeIf { it.isNotEmpty() }?.let { title ->
                BlockItemUi.ListHeaderUi(
                    id = "$id-title",
                    title = title,
                    navigation = target.mapNavigation(
                        id = id,
                        deepLinkService = deepLinker,
                    ),
                )
            },
        ) + orders.map { order ->
            order.mapOrder(deepLinker)
        }
    }
}

/**
 * Navigation receives the block title, which takes precedence over the action's own title.
 */
suspend fun BlockItemDto.ShowAssortmentDto.map(deepLinker: DeepLinker) =
    BlockItemUi.ShowAssortmentUi(
        id = id,
        title = title,
        description = description,
        navigation = target.mapNavigation(id, title, deepLinker),
        image = image.mapImage(),
        icon = icon?.mapIcon(),
    )

/**
 * The arguments are positional, so they must follow the OrderTrackerCardV3Ui constructor order.
 * Each pill goes through mapPill. The delivery address is always mapped, and doorstep delivery is
 * null when absent.
 */
private suspend fun BlockItemDto.OrderTrackerDto.map(resourceHelper: ResourceHelper, deepLinker: DeepLinker) =
    BlockItemUi.OrderTrackerCardV3Ui(
        id,
        trackedOrder.primaryText,
        trackedOrder.orderNumber,
        trackedOrder.headerText,
        trackedOrder.secondaryText,
        trackedOrder.tertiaryText,
        trackedOrder.highlightedText,
        trackedOrder.pills.map { pill -> pill.mapPill() },
        trackedOrder.callout?.mapAlert(deepLinker),
        trackedOrder.progress?.mapProgress(),
        // Falls back to an empty collection when the order has no options
        trackedOrder.options?.mapOptions(
            orderNumber = trackedOrder.orderNumber,
            resourceHelper = resourceHelper
        ) ?: persistentListOf(),
        DeliveryDetailsUi(
            TrackerAddressUi(
                text = trackedOrder.deliveryDetails.address.text,
                icon = trackedOrder.deliveryDetails.address.icon.mapIcon()
            ),
            trackedOrder.deliveryDetails.doorstepDelivery?.let { doorstep ->
                TrackerDoorstepDeliveryUi(
                    text = doorstep.text,
                    icon = doorstep.icon.mapIcon(),
                    isDoorstepDelivery = doorstep.isDoorstepDelivery
                )
            }
        ),
        card.getCardVariant()
    )

/**
 * Returns an empty list when blocks is null. Each block is mapped with its index as columnIndex,
 * and in the list mappers only the block at index 0 asks for accessibility focus. A block that
 * fails is logged with its id in mapError, which returns null for it. UnknownDto blocks yield
 * nothing.
 */
@Suppress("CyclomaticComplexMethod")
suspend fun BlockDocumentDto.map(
    deepLinkService: DeepLinker,
    resourceHelper: ResourceHelper,
    cartData: CartData = CartData.empty()
): List<BlockItemUi> {
    return blocks?.mapParallel(
            transform = { item, columnIndex ->
                when (item) {
                    is BlockItemDto.AlertDto -> listOf(item.mapAlert(deepLinkService))
                    is BlockItemDto.BannerCarouselDto -> item.mapBannerList(deepLinkService)
                    is BlockItemDto.FlexibleGrid -> item.map(deepLinkService)
                    is BlockItemDto.BannerDto -> listOf(
                        item.mapBanner(
                            deepLinkService = deepLinkService,
                            trackingProperties = item.trackingProperties
                        ))
                    is BlockItemDto.ButtonDto -> item.mapButtonComponent(deepLinkService)
                    is BlockItemDto.CategoryBannerDto -> listOf(item.mapCategoryBanner(deepLinkService))
                    is BlockItemDto.ConfirmedSelectionDto -> item.mapConfirmedSelection(deepLinkService)
                    is BlockItemDto.HeaderDto -> item.mapHeader(deepLinkService)
                    is BlockItemDto.InfoActionDto -> item.mapInfoAction(deepLinkService)
                    is BlockItemDto.LandingPageDto -> item.mapLandingPage(deepLinkService)
                    is BlockItemDto.ListBlock, is BlockItemDto.LinkListDto, is BlockItemDto.ListDto -> {
                        // Order matters here. A horizontal ListDto is handled first, even if its
                        // id is "featured-product-list". Only after that does the featured id
                        // select mapFeaturedProductLists, and every other list, link lists
                        // included, goes through mapListNew. Both later branches cast the item to
                        // ListBlock.
                        when {
                            item is BlockItemDto.ListDto && item.isHorizontal() ->
                                item.mapHorizontalListBlockUi(
                                    cartData,
                                    deepLinkService,
                                    resourceHelper,
                                    columnIndex == 0
                                )
                            // A null id is replaced by an empty string when passed on.
                            item.id == "featured-product-list" -> {
                                (item as BlockItemDto.ListBlock).mapFeaturedProductLists(
                                    item.id ?: "",
                                    deepLinkService,
                                    resourceHelper,
                                    columnIndex == 0,
                                    cartData.cartQuantity
                                )
                            }
                            else -> (item as BlockItemDto.ListBlock).mapListNew(
                                item.id ?: "",
                                cartData,
                                deepLinkService,
                                resourceHelper,
                                requestAccessibilityFocus = columnIndex == 0
                            )
                        }
                    }
                    is BlockItemDto.OrderTrackerCardDto -> item.mapOrderTrackerCard(
                        deepLinkService,
                        resourceHelper
                    )
                    is BlockItemDto.RecipeSuggestionDto -> item.mapRecipeSuggestion(resourceHelper)
                    is BlockItemDto.TipItemDto -> item.mapTip(deepLinkService)
                    is BlockItemDto.ChipGroupDto -> item.mapChips(deepLinkService)
                    is BlockItemDto.OrganicIdDto -> item.mapOrganicId()
                    is BlockItemDto.CampaignPageHeaderDto -> item.mapCampaignHeader()
                    is BlockItemDto.SeparatorImageDto -> item.mapSeparatorImage()
                    is BlockItemDto.ProductGridDto -> item.mapProductGrid(cartData)
                    is BlockItemDto.InjectedHTMLDto -> item.mapHtml()
                    is BlockItemDto.CampaignVideoDto -> item.mapCampaignVideo()
                    is BlockItemDto.ArticleTextDto -> item.mapArticleText()
                    is BlockItemDto.StaplesDto -> item.mapStaples(
                        deepLinkService,
                        cartData,
                        resourceHelper
                    )
                    is BlockItemDto.DiscoverCategoriesDto -> item.mapCategories(deepLinkService)
                    is BlockItemDto.RowCarouselBlockDto -> item.mapToUi(
                        deepLinkService, cartData
                    )
                    is BlockItemDto.SlotSelectorDto -> item.mapSlotSelector(deepLinkService)
                    is BlockItemDto.InfoModalSectionDto -> item.mapInfoModalSection(deepLinkService)
                    is BlockItemDto.GenericTextDto -> listOf(item.mapGenericText())
                    is BlockItemDto.HorizontalProductLists -> item.map(
                        deepLinkService,
                        resourceHelper,
                        cartData.cartQuantity
                    )
                    is BlockItemDto.OrderGridDto -> item.map(deepLinkService)
                    is BlockItemDto.ShowAssortmentDto -> listOf(item.map(deepLinkService))
                    is BlockItemDto.OrderTrackerDto -> listOf(item.map(resourceHelper, deepLinkService))
                    is BlockItemDto.UnknownDto -> listOf()
                }
            },
            mapError = {
                Timber.e(Exception("Failed to map block: ${it.id}"))
                null
            }
        )?.flatten() ?: emptyList()
}

/**
 * Returns null only when the tracking properties are missing; otherwise an event is always built.
 * Its data is null when there is no click event, and its context is null when there are no banner
 * properties. The banner id fills the element id as a string. Missing action, resource type,
 * resource value and location names become empty strings.
 */
private fun TrackingPropertiesDto?.mapToBannerClickEvent(
    bannerId: Int?,
    type: BlockModel?,
): BannerClickEvent? {
    if (this == null) {
        return null
    }
    val context =
        bannerProperties?.let {
            DisplayBannerContext(
                it.bannerTarget,
                bannerId,
                it.bannerTitle,
                it.bannerType?.value,
            )
        }
    val data =
        clickEvent?.let {
            ClickEventData(
                it.action.orEmpty(),
                it.resourceType.orEmpty(),
                it.resourceValue.orEmpty(),
                it.elementType,
                bannerId?.toString(),
                LocationContext(
                    locationName = this.location.orEmpty(),
                    locationDetailName = this.locationDetail.orEmpty(),
                    locationType = this.locationType,
                    locationId = this.locationId,
                ),
                context,
            )
        }
    // The title comes from the banner properties, or is empty without them. The carousel flag is
    // true only for BannerItemUi.Type.Carousel, so General and Category banners give false.
    return BannerClickEvent(
        data,
        bannerProperties?.bannerTitle.orEmpty(),
        context,
        type == BlockItemUi.BannerItemUi.Type.Carousel,
    )
}

/**
 * Null when either the tracking properties or their click event is missing. Unlike banner events,
 * elementId is always null and no banner context is attached.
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
            elementType = it.elementType,
            elementId = null,
            locationContext =
                LocationContext(
                    locationName = this.location.orEmpty(),
                    locationDetailName = this.locationDetail.orEmpty(),
                    locationType = this.locationType,
                    locationId = this.locationId,
                ),
        )
    }
}

/**
 * Products are split into pages of pageSize, so 7 products with a pageSize of 3 give pages of 3, 3
 * and 1. chunked needs a positive pageSize and throws IllegalArgumentException otherwise.
 * Navigation is null without a target. The background colour mapping has no else branch, so every
 * DTO colour needs a case.
 */
suspend fun BlockItemDto.RowCarouselBlockDto.mapToUi(
    deepLinkService: DeepLinker,
    cartData: CartData,
): List<BlockItemUi.RowCarouselUiItem> {
    val parentResourceId = id
    return listOf(
        BlockItemUi.RowCarouselUiItem(
            id = parentResourceId,
            title = title ?: "",
            description = description,
            icon = icon?.mapIcon(),
            navigation = target?.let { it.mapNavigation(id = parentResourceId, deepLinkService = deepLinkService) },
            pages =
                ProductsListUiMapper.map(
                    products,
                    trackingPropertiesDto = trackingProperties,
                    cartData = cartData,
                ).chunked(pageSize).map { products ->
                    BlockItemUi.RowCarouselUiItem.Carousel(products.toImmutableList())
                }.toImmutableList(),
            clickEventData = trackingProperties.mapToClickEventData(),
            backgroundVariant =
                when (backgroundColor) {
                    CarouselBackgroundColorDto.SurfaceSpotlightSubdued -> BackgroundVariantUi.SurfaceSpotlightSubdued
                    CarouselBackgroundColorDto.SurfaceSubdued -> BackgroundVariantUi.SurfaceSubdued
                    CarouselBackgroundColorDto.None -> BackgroundVariantUi.None
                },
        ),
    )
}

/**
 * Falls back to the literal "N/A" when no helper is given.
 */
private fun getString(resourceHelper: ResourceHelper?, resId: Int): String {
    return resourceHelper?.getString(resId) ?: "N/A"
}

/**
 * isFilled sets both cancelAll and the analytics screen name: true cancels all deliveries, and
 * false skips only the next one.
 */
private fun cancelEvent(isFilled: Boolean): UiEvent {
    val titleId =
        if (isFilled) {
            R.string.analytics_screen_regular_deliveries_cancel_deliveries
        } else {
            R.string.analytics_screen_regular_deliveries_skip_next_delivery
        }
    return Navigate(
        navigation =
            Navigation.Direction(
                direction = CancelRecurringDeliveryBottomSheetDestination(cancelAll = isFilled, screenName = titleId),
            ),
    )
}

/**
 * The cancel path yields a skip option and then a cancel-all option, which is marked destructive.
 * The change path yields the link's own navigation and then a fixed reservation-change form. Any
 * other type yields nothing. mapOrderTrackerCard is the only caller, and it passes only entries
 * that isLink rejects.
 */
private suspend fun menuItems(
    link: LinkListItemDto,
    id: String,
    resourceHelper: ResourceHelper,
    deepLinkService: DeepLinker,
): List<OptionAction> {
    // The elvis with return leaves the function before the when runs, so a link with no resolved
    // page type gives an empty list and the when sees only non-null paths.
    return when (link.target?.resolvedPage?.type ?: return emptyList()) {
        DeeplinkPath.CANCEL_RECURRING_SLOT_RESERVATION_CONFIRMATION -> {
            listOf(
                OptionAction(
                    title =
                        getString(
                            resourceHelper = resourceHelper,
                            R.string.recurring_delivery_manage_reservation_card_skip_delivery_cta,
                        ),
                    icon = R.drawable.ic_carton,
                    event = cancelEvent(false),
                ),
                OptionAction(
                    title =
                        getString(
                            resourceHelper = resourceHelper,
                            R.string.recurring_delivery_manage_reservation_card_cancel_reservation_cta,
                        ),
                    icon = R.drawable.ic_cross,
                    event = cancelEvent(true),
                    isDestructive = true,
                ),
            )
        }

        // The first entry reuses the link's own target and title for navigation; the second always
        // opens a fixed destination.
        DeeplinkPath.CHANGE_RECURRING_SLOT_RESERVATION ->
            listOf(
                OptionAction(
                    title =
                        getString(
                            resourceHelper = resourceHelper,
                            R.string.recurring_delivery_change_reservation_popup_current_reservation_cta,
                        ),
                    icon = R.drawable.ic_warehouses,
                    event = link.target.mapNavigation(id, link.title, deepLinkService),
                ),
                OptionAction(
                    title =
                        getString(
                            resourceHelper = resourceHelper,
                            R.string.recurring_delivery_manage_reservation_card_change_delivery_cta,
                        ),
                    icon = R.drawable.ic_week,
                    event =
                        Navigate(
                            navigation =
                                Navigation.Direction(
                                    direction = RecurringSlotFormDestination(isReservationChange = true),
                                ),
                        ),
                ),
            )

        else -> emptyList()
    }
}

/**
 * All banners are typed Carousel and share the grid's tracking properties instead of their own. No
 * banner size is given, so each size is null. A null id or title becomes an empty string.
 */
private suspend fun BlockItemDto.FlexibleGrid.map(
    deepLinkService: DeepLinker,
): List<BlockItemUi.FlexibleGrid> {
    return listOf(
        BlockItemUi.FlexibleGrid(
            id = id.orEmpty(),
            title = title.orEmpty(),
            items =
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
