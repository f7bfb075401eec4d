/*
 * Converts a shop list DTO into the ShopList card model. The product-count text comes from the
 * total quantity, and the images are mapped through ProductsListUiMapper. Tapping the card opens
 * the shop list detail screen with the list's id, title and list mode. The in-cart flag is looked
 * up from the cart quantities keyed by product cart id.
 */
package no.norsatix.tienda.data.mapper

import com.belretec.messenger.support.ShopListDetailScreen
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.product.ActionType
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.data.repository.cart.ProductCartId
import no.norsatix.tienda.data.repository.cart.isListInCart
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.feature.shoplist.getKolibriListDescription

/**
 * Builds the list card; the "on sale" pill is the only pill ever added, and only when isOnSale is
 * set.
 */
fun ShopListDto.map(
    resourceHelper: ResourceHelper,
    isSwipeMenuAllowed: Boolean = true,
    listMode: ListMode,
    cartQuantity: Map<ProductCartId, Int>,
    cartTrackingProduct: CartTrackingProduct,
) = ShopList(
    id = id,
    title = title,
    numberOfProductsText = getKolibriListDescription(resourceHelper, totalQuantity),
    // Lists carry no price of their own.
    listPrice = null,
    products = ProductsListUiMapper.mapImages(images),
    actionType = ActionType.Openable(
        Navigation.Direction(
            ShopListDetailScreen(
                ShopListParam(id, title, listMode = listMode),
                R.string.analytics_screen_shop_list_detail,
            ),
        ),
    ),
    listMode = listMode,
    isSwipeMenuAllowed = isSwipeMenuAllowed,
    description = description,
    isAddedCart = cartQuantity.isListInCart(id),
    trackingProduct = cartTrackingProduct,
    pills = if (isOnSale) {
        // An immutable persistent list is used, which keeps the pills collection stable for the UI
        // layer.
        persistentListOf(
            PillUi(
                label = resourceHelper.getString(R.string.common_pill_on_sale),
                variant = KPillVariant.Sale,
                size = KPillSize.ExtraSmall,
            ),
        )
    } else {
        // Lists that are not on sale get an empty pills list rather than null, so callers can
        // always iterate pills.
        persistentListOf()
    },
)
