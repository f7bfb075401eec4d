/*
 * Event pairing a product list item with a stuck count, which defaults to the item's own.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import com.belretec.messenger.support.AssortmentEvent

import no.norsatix.tienda.core.ui.model.product.ProductListItem

data class ChangeStuck(
    val productItem: ProductListItem,
    val stuck: Int = productItem.stuck
) : AssortmentEvent
