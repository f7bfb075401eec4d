/*
 * Picks what to draw from the item's runtime type, so only ProductListItem, EmptyShopList and
 * EmptyDinnerList produce anything. A product row's events are unwrapped before they leave, so the
 * caller's onEvent never receives a product click. The empty product list cell sends its clicks to
 * onEvent, while the empty dinner cell takes no events.
 */
package no.norsatix.tienda.feature.shoplist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.components.SwipeToDelete
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.products.events.ShopListProductClicked
import no.norsatix.tienda.feature.shoplist.cell.DinnerEmptyCell
import no.norsatix.tienda.feature.shoplist.cell.ShopListEmptyCell
import no.norsatix.tienda.feature.shoplist.model.EmptyDinnerList
import no.norsatix.tienda.feature.shoplist.model.EmptyShopList
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListDetailViewModel

/**
 * One entry of the products tab: a product row that swipes away from the list (its own click
 * opens the product detail sheet through [onShowDetail]), or the empty state of a product or
 * dinner list. A divider follows a product row when [showDivider] is set.
 */
@Composable
internal fun LazyItemScope.ShopListProductItem(
    item: GenericListItem,
    viewModel: ShopListDetailViewModel,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    showDivider: Boolean,
    onEvent: (UiEvent) -> Unit,
    onShowDetail: (ShopListParam) -> Unit,
) {
    when (item) {
        is ProductListItem -> {
            // The swipe removes the product by id directly through the view model, not through
            // onEvent.
            SwipeToDelete({ viewModel.removeProduct(item.id) }) {
                // Each safe cast gives null when the event has another shape. Only a Navigate
                // whose navigation is a Navigation.Action.Event holding ShopListProductClicked
                // reaches onShowDetail with its param; a Navigate to anything else, or any other
                // event, goes to onEvent.
                ProductRowView(
                    productItem = item,
                    imageLoader = imageLoader,
                    resourceHelper = resourceHelper,
                    onEvent = { event ->
                        // Product clicks open the detail sheet, everything else is passed on
                        val navigation = (event as? Navigate)?.navigation
                        val clicked = (navigation as? Navigation.Action.Event)?.event as? ShopListProductClicked
                        if (clicked != null) onShowDetail(clicked.param) else onEvent(event)
                    },
                )
            }
            // The divider sits outside SwipeToDelete, so it is not part of what is swiped; it is
            // inset at the start by the medium spacing.
            if (showDivider) {
                KDivider(modifier = Modifier.fillMaxWidth().padding(start = SpacingTokens.medium))
            }
        }

        is EmptyShopList -> ShopListEmptyCell(item = item, imageLoader = imageLoader, helper = resourceHelper, onClick = onEvent)

        is EmptyDinnerList -> DinnerEmptyCell(
            resourceHelper = resourceHelper,
            imageLoader = imageLoader,
            modifier = Modifier.padding(SpacingTokens.medium),
        )

        else -> Unit
    }
}
