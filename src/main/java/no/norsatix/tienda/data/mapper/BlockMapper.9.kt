package no.norsatix.tienda.data.mapper

import com.belretec.messenger.support.ShopListDetailScreen
import com.belretec.messenger.support.ShopListScreen
import com.belretec.messenger.support.SpacingTokens
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.blocks.AccordionDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.DinnerInHorizontalProductList
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ActionType
import no.norsatix.tienda.core.ui.model.product.ListPrice
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.data.repository.cart.isListInCart
import no.norsatix.tienda.data.repository.cart.ProductCartId
import no.norsatix.tienda.data.repository.shoplist.ListMode

/**
 * Produces exactly two blocks in order: a list header followed by the horizontal list, both
 * sharing the block id.
 */
private suspend fun BlockItemDto.HorizontalProductLists.map(
    deepLinkService: DeepLinker,
    resourceHelper: ResourceHelper,
    cartQuantity: Map<ProductCartId, Int>,
): List<BlockItemUi> = mutableListOf<BlockItemUi>().apply {
    // Unknown entries are dropped by mapIndexedNotNull, but the index still counts them, so
    // showHeader and isOnlyItem use positions and sizes before filtering.
    val listItems = this@map.itemList.orEmpty().mapIndexedNotNull { index, componentItem ->
        when (componentItem) {
            is DinnerInHorizontalProductList.BuyableListValue -> {
                val id = componentItem.value.id
                val title = componentItem.value.title.orEmpty()
                val itemsText = componentItem.value.totalItemsText.orEmpty()
                val priceText = componentItem.value.totalPriceText.orEmpty()
                val price = ListPrice(priceText)
                // Each image becomes its own single-image preview rather than all images forming
                // one preview.
                val previews = componentItem.value.images?.map {
                    ProductsListUiMapper.mapImage(listOf(it))
                }.orEmpty()

                val location = componentItem.value.trackingProperties?.location
                val listName = componentItem.value.trackingProperties?.listName
                val listId = componentItem.value.trackingProperties?.listId

                // Only the first entry of the raw list shows a header; if that entry is Unknown,
                // no ShopList gets one.
                ShopList(
                    id = id,
                    showHeader = index == 0,
                    title = title,
                    totalText = itemsText,
                    price = price,
                    previews = previews,
                    actionType = ActionType.Openable(
                        Navigation.Direction(
                            dest = ShopListDetailScreen(
                                ShopListParam(
                                    listId = id,
                                    listName = this@map.title,
                                ),
                                R.string.analytics_screen_shop_list_detail,
                            ),
                        ),
                    ),
                    mode = ListMode.PRODUCT,
                    subtitle = null,
                    isListInCart = cartQuantity.isListInCart(id),
                    trackingProduct = CartTrackingProduct(
                        location = location,
                        listId = listId,
                        listName = listName,
                    ),
                    isOnlyItem = this@map.itemList?.size == 1,
                )
            }

            is DinnerInHorizontalProductList.DinnerListValue -> {
                // Dinner lists are mapped with tracking location fixed to "Home" and only the list
                // id, not the DTO's tracking properties.
                map(
                    componentItem.value,
                    resourceHelper,
                    false,
                    ListMode.DINNER,
                    cartQuantity,
                    CartTrackingProduct(
                        listId = componentItem.value.id,
                        location = "Home",
                    ),
                ).copy(
                    isOnlyItem = this@map.itemList?.size == 1,
                )
            }

            is DinnerInHorizontalProductList.RecipeValue -> {
                // The recipe's tracking is replaced entirely, so any tracking set by toUiItem is
                // discarded in favour of recipe id and "Home".
                componentItem.value.toUiItem(
                    resourceHelper,
                    cartQuantity = cartQuantity,
                ).copy(
                    isOnlyItem = this@map.itemList?.size == 1,
                    trackingProduct = CartTrackingProduct(
                        recipeId = componentItem.value.id,
                        location = "Home",
                    ),
                )
            }

            DinnerInHorizontalProductList.Unknown -> null
        }
    }

    // Falls back to the shop list overview when there is no button target or it resolves to nothing
    val destination = this@map.button?.target?.let {
        // A button target that mapNavigation resolves to null also falls through to the shop list
        // overview.
        it.mapNavigation(
            id = this@map.id,
            title = this@map.title,
            deepLinkService = deepLinkService,
        )
    } ?: Navigation.Direction(dest = ShopListScreen(R.string.analytics_screen_shop_list))

    val listHeaderIcon = this@map.icon?.let { dto -> dto.mapIcon() }
    add(
        BlockItemUi.ListHeaderUi(
            id = this@map.id,
            title = this@map.title.orEmpty(),
            icon = listHeaderIcon,
            destination = destination,
            isLoading = false,
        ),
    )

    // The list's own title is empty because the header block above already shows it.
    add(
        BlockItemUi.HorizontalListBlockUi(
            id = this@map.id,
            title = "",
            items = listItems,
            isLoading = false,
            initialScrollIndex = 0,
            itemSpacing = SpacingTokens.itemSpacing,
        ),
    )
}

/**
 * Maps accordions in their original order, one UI item per DTO.
 */
private suspend fun List<AccordionDto>.mapItems(deepLinkService: DeepLinker) = map { accordion ->
    accordion.mapAccordion(deepLinkService)
}

/**
 * Maps an order grid to UI blocks by variant: HORIZONTAL yields one RowCarouselUiItem, VERTICAL
 * yields an optional header followed by one item per order.
 */
private suspend fun BlockItemDto.OrderGridDto.map(deepLinker: DeepLinker): List<BlockItemUi> = when (variant) {
    BlockItemDto.OrderGridVariantDto.HORIZONTAL -> {
        val destination = target?.let { block ->
            block.mapNavigation(
                id = id,
                deepLinkService = deepLinker,
            )
        }
        // Each order gets its own Carousel wrapping a one-element list, so the row shows one page
        // per order.
        val items = orders.map { order ->
            BlockItemUi.RowCarouselUiItem.Carousel(
                listOf(order.mapOrder(deepLinker)).toImmutableList(),
            )
        }
        // Only the first order's card decides the carousel's card variant; with no orders the null
        // card is passed on to getCardVariant.
        val orderGridDtoCard = orders.firstOrNull()?.card

        listOf(
            BlockItemUi.RowCarouselUiItem(
                id = id,
                title = title,
                items = items.toImmutableList(),
                target = destination,
                trackingProperties = trackingProperties.mapToClickEventData(),
                cardVariant = orderGridDtoCard.getCardVariant(),
            ),
        )
    }

    // Unlike the horizontal branch, target is passed to mapNavigation here even when null, and the
    // header id gets a "-title" suffix so it differs from the block id.
    BlockItemDto.OrderGridVariantDto.VERTICAL -> {
        // The header is only shown when the grid has a non-empty title
        listOfNotNull(
            title?.takeIf { it.isNotEmpty() }?.let { title ->
                BlockItemUi.ListHeaderUi(
                    id = "$id-title",
                    title = title,
                    destination = target.mapNavigation(
                        id = id,
                        deepLinkService = deepLinker,
                    ),
                    isLoading = false,
                )
            },
        ) + orders.map { order ->
            order.mapOrder(deepLinker)
        }
    }
}
