package no.norsatix.tienda.data.mapper

import com.belretec.messenger.support.ShopListDetailScreen
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.ProductImageDto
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
 * Builds the list card; the "on sale" pill is the only goal ever added, and only when isOnSale is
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
    description = resourceHelper.getKolibriListDescription(totalQuantity),
    previewImages = images?.map { ProductsListUiMapper.mapImage(listOf(ProductImageDto(it.large, it.thumbnail))) } ?: emptyList(),
    actionType = ActionType.Openable(
        Navigation.Direction(
            ShopListDetailScreen.nested(
                ShopListParam(id, title, listMode = listMode),
                R.string.analytics_screen_shop_list_detail,
            ),
        ),
    ),
    mode = listMode,
    isSwipeMenuAllowed = isSwipeMenuAllowed,
    description2 = description,
    isInCart = cartQuantity.isListInCart(id),
    trackingProduct = cartTrackingProduct,
    goals = if (isOnSale) {
        persistentListOf(
            PillUi(
                text = resourceHelper.getString(R.string.common_pill_on_sale),
                variant = KPillVariant.Sale,
                size = KPillSize.ExtraSmall,
            ),
        )
    } else {
        persistentListOf()
    },
)
