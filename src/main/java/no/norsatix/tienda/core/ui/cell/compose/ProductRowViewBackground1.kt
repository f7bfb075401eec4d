/*
 * Adds tap and long-press handling with a ripple to a row modifier. Both handlers send events
 * through `attributes.onEvent`. A tap may emit a tracking event for search results, and always
 * emits a navigation to the product detail. A long press emits `ProductLongClicked` for the row's
 * product item.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import no.norsatix.tienda.core.common.ui.extensions.combinedRippleClickable
import no.norsatix.tienda.core.common.ui.extensions.toDetailNavigation
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.feature.products.detail.isSearchV1
import no.norsatix.tienda.feature.products.detail.isSearchV2
import no.norsatix.tienda.feature.products.detail.trackProductNavigation
import no.norsatix.tienda.feature.products.events.ProductLongClicked

internal class ProductRowViewBackground1(private val attributes: Attributes) {
    @Composable
    operator fun invoke(underCondition: Modifier): Modifier
    {
  return  underCondition
                .combinedRippleClickable(
                    onClick = { emitProductNavigation(attributes) },
                    onLongClick = { emitProductLongClick(attributes) }
                )

    }

    /**
     * The long-press handler builds no navigation. It only reports the item, and whoever receives
     * the event decides what happens next.
     */
    fun emitProductLongClick(attributes: Attributes) {
        attributes.onEvent(ProductLongClicked(attributes.productItem))
    }

    fun emitProductNavigation(attributes: Attributes) {
        // `run` makes the product item the receiver, so `isSearchV1`, `isSearchV2` and
        // `trackProductNavigation` are called on it.
        attributes.productItem.run {
            // The tracking event is sent before the navigation event, and only for items from
            // either search variant.
            if (isSearchV1() || isSearchV2()) {
                attributes.onEvent(trackProductNavigation())
            }
            attributes.onEvent(Navigate(attributes.productItem.toDetailNavigation()))
        }
    }
}
