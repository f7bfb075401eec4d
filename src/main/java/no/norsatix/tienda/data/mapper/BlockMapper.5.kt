package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.api.mapParallel
import no.norsatix.tienda.api.model.blocks.BlockImageDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockIconUi
import no.norsatix.tienda.core.ui.model.blocks.BlockIconVariant
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.core.ui.model.product.ImageUi
import no.norsatix.tienda.data.repository.cart.CartData

/**
 * A missing image, or an image without a uri, becomes NoImage rather than null, so callers always
 * get a value.
 */
private fun BlockImageDto?.mapImage(): BlockImageUi =
    this?.uri?.let { BlockImageUi.HasImage(no.norsatix.tienda.core.ui.model.ImageUi.Uri(it)) }
        ?: BlockImageUi.NoImage

/**
 * Returns null when there is no uri, which lets the links branch fall back from an explicit icon
 * to the image and then to no icon.
 */
private fun BlockImageDto?.mapImageToIcon(): BlockIconUi? =
    this?.uri?.let { BlockIconUi(no.norsatix.tienda.core.ui.model.ImageUi.Uri(it), BlockIconVariant.Default) }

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
 * Only the first mapped item asks for accessibility focus, and only when requestAccessibilityFocus
 * is true.
 */
private suspend fun BlockItemDto.ListBlock.mapItems(
    blockId: String,
    cartData: CartData,
    deepLinkService: DeepLinker,
    resourceHelper: ResourceHelper,
    requestAccessibilityFocus: Boolean
): List<BlockItemUi> = when {
    // The branches are tried in order: when products are present, items and links are ignored even
    // if they are also filled.
    !products.isNullOrEmpty() -> ProductsListUiMapper.map(
        products,
        trackingProperties,
        cartData = cartData,
        isProductTile = isProductTile ?: false,
    ).map(BlockItemUi::ProductUi)
    // Featured and personalised blocks hold shop lists, image strip links hold categories; other items are dropped
    !items.isNullOrEmpty() -> items.mapParallel({ item, index ->
        when {
            // Any block other than the two shop-list blocks keeps only "image-strip-link" items;
            // everything else maps to null and is dropped from the result.
            blockId != "featured-product-list" && blockId != "for-you-product-lists" && item.type != "image-strip-link" -> null
            // Checked after the line above, so an "image-strip-link" item inside a shop-list block
            // is still mapped as a shop list, not a category.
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
    // A link's title serves as its id as well, so two links with the same title get the same id.
    !links.isNullOrEmpty() -> links.mapParallel({ item, index ->
        LinkedListItemUi(
            id = item.title,
            title = item.title,
            subtitle = item.subtitle,
            icon = item.icon?.mapIcon() ?: item.image.mapImageToIcon(),
            target = item.target.mapNavigation(
                id = blockId,
                title = item.title,
                deepLinkService = deepLinkService
            ),
            requestAccessibilityFocus = requestAccessibilityFocus && index == 0,
            trackingData = item.trackingProperties.mapToClickEventData(),
            cardVariant = cardType?.getCardVariant(),
        )
    })
    else -> emptyList<BlockItemUi>()
}

/**
 * The first two text entries fill content1 and content2; a missing or null list gives empty
 * strings, and any further entries are dropped.
 */
private suspend fun BlockItemDto.LandingPageDto.mapLandingPage(
    deepLinkService: DeepLinker
): List<BlockItemUi.LandingPageUi> =
    listOf(
        BlockItemUi.LandingPageUi(
            id = id,
            header = title.orEmpty(),
            content1 = text?.get(0).orEmpty(),
            content2 = text?.get(1).orEmpty(),
            button = button.mapButton(id, deepLinkService)
        )
    )
