/*
 * Holds the state that a shop list detail screen displays: titles, an optional description with
 * its links, the products, cart flags and optional tabs.
 */
package no.norsatix.tienda.feature.shoplist.model

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.common.ui.compose.model.tab.TabUiModel
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class ShopListDetail(
    val title: String,
    val subTitle: String,
    val description: String?,
    val descriptionLinks: ImmutableList<String>,
    val numOfProducts: Int,
    val products: List<GenericListItem>,
    val addedToCart: Boolean,
    val tabs: TabUiModel?,
    val isCartLoading: Boolean,
)
