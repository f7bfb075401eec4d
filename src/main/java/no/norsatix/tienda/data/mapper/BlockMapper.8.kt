package no.norsatix.tienda.data.mapper

import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.ListItemDto
import no.norsatix.tienda.api.model.blocks.TipVariantDto
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ActionType
import no.norsatix.tienda.core.ui.model.product.ImageUi
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.data.repository.cart.ProductCartId
import no.norsatix.tienda.data.repository.cart.isListInCart
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.repository.util.BuildHelper

private fun BlockItemDto.RecipeSuggestionDto.mapRecipeSuggestion(
    resourceHelper: ResourceHelper,
) = listOf(
    BlockItemUi.RecipeSuggestionUi(
        id = id,
        title = title.orEmpty(),
        description = description.orEmpty(),
        items = recipes.map { it.toUiItem(resourceHelper) },
    ),
)

/**
 * The title always comes from the no-image placeholder, falling back to an empty string, whatever
 * the DTO holds.
 */
private fun BlockItemDto.SeparatorImageDto.mapSeparatorImage() =
    listOf(
        BlockItemUi.SingleImageUiItem(
            id = id,
            title = ImageUi.NoImageUi.title.orEmpty(),
            data = imageUrl,
        ),
    )

/**
 * data.id is parsed with toInt for the list id, the cart lookup and tracking, so a non-numeric id
 * throws NumberFormatException here.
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
    totalText = data.totalItemText ?: data.description.orEmpty(),
    subtitle = null,
    description = data.description,
    imageUrls = data.images?.map { ProductsListUiMapper.mapImage(listOf(it)) }.orEmpty(),
    action = ActionType.Openable(
        navigation = data.target.mapNavigation(
            id = data.id,
            title = data.title,
            deepLinkService = deepLinkService,
        ),
        clickEventData = data.trackingProperties.mapToClickEventData(),
    ),
    listMode = ListMode.PRODUCT,
    pills = if (data.isPromoted) {
        persistentListOf(
            PillUi(
                title = resourceHelper.getString(R.string.promotion_label_title),
                variant = KPillVariant.Neutral,
                size = KPillSize.ExtraSmall,
            ),
        )
    } else {
        persistentListOf()
    },
    isInCart = cartQuantity.isListInCart(data.id.toInt()),
    cartProduct = CartTrackingProduct(
        id = data.id.toInt(),
        listLocation = data.trackingProperties?.location,
        listName = data.trackingProperties?.listName,
        listDetailPosition = data.trackingProperties?.locationDetail,
        listLocationId = data.trackingProperties?.locationId,
        listLocationType = data.trackingProperties?.locationType,
    ),
)

/**
 * The cast requires mapButton to return an ActionButton for this block; any other button type
 * throws ClassCastException.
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
 * Builds the staples block in order: optional header, then products or an empty-state tip, then an
 * optional load-more row. With a null resourceHelper and no products, no tip is added, so only the
 * header and load-more can appear.
 */
private suspend fun BlockItemDto.StaplesDto.mapStaples(
    deepLinkService: DeepLinker,
    cartData: CartData?,
    resourceHelper: ResourceHelper?,
): List<BlockItemUi> {
    val products = ProductsListUiMapper.map(
        products = products,
        trackingProperties = trackingProperties,
        cartData = cartData,
    )
    val items = mutableListOf<BlockItemUi>()
    // The header is skipped for both null and empty titles.
    if (!title.isNullOrEmpty()) {
        items.add(
            BlockItemUi.ListHeaderUi(
                id = id,
                title = title,
                requestAccessibilityFocus = false,
            ),
        )
    }
    if (products.isNotEmpty()) {
        items.addAll(products.map(BlockItemUi::ProductUi))
    } else if (resourceHelper != null) {
        // The fixed id "empty" means at most one such tip per staples block.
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
    // The target is mapped with an empty id, and any navigation other than LoadMore is dropped, so
    // a non-null target only adds a row when it resolves to LoadMore.
    val loadMore = target?.mapNavigation(
        id = "",
        deepLinkService = deepLinkService,
    )?.let { it as? Navigation.Action.LoadMore }?.let {
        BlockItemUi.ListLoadMoreUi(
            url = it.url,
        )
    }
    // listOfNotNull keeps the load-more row last and omits it when the target is absent or not
    // LoadMore.
    return items + listOfNotNull(loadMore)
}

/**
 * A tip is skippable only when dismissUrl has non-blank text.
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
        canBeSkipped = !dismissUrl.isNullOrBlank(),
        dismissUrl = dismissUrl,
        type = when (variant) {
            TipVariantDto.DEFAULT -> BlockItemUi.TipItemUi.KTipType.DEFAULT
            TipVariantDto.SPOTLIGHT -> BlockItemUi.TipItemUi.KTipType.SPOTLIGHT
        },
    ),
)
