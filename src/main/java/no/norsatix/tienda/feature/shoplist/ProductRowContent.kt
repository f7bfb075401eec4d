/*
 * Draws one product row of a shop list and filters the events the row sends. A click on a product
 * writes that click's parameter into the shared productDetailSheet state instead of navigating.
 * Every other event goes unchanged to the caller's onEvent.
 */
package no.norsatix.tienda.feature.shoplist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.products.events.ShopListProductClicked

class ProductRowContent(
    private val viewItem: GenericListItem,
    private val onEvent: (UiEvent) -> Unit,
    private val productDetailSheet: MutableState<ShopListParam?>
) {
    @Composable
    operator fun invoke() {
        // The cast throws ClassCastException for any item that is not a ProductListItem, so only
        // product items may be passed in.
        val item = viewItem as ProductListItem
        ProductRowView(
            productItem = item,
            onEvent = { event ->
                // Product clicks open the detail sheet, everything else is passed on
                if (event is Navigate &&
                    event.navigation is Navigation.Action.Event &&
                    event.navigation.event is ShopListProductClicked
                ) {
                    // Writing a non-null parameter here is the only way this row changes the sheet
                    // state.
                    productDetailSheet.value = event.navigation.event.param
                } else {
                    onEvent(event)
                }
            })
    }
}
