/*
 * Header cell for the shop list, supplying the ShopListCell title and focus flag.
 */
package no.norsatix.tienda.feature.shoplist.model

data class ShopListHeader(
    override val title: String,
    override val requestAccessibilityFocus: Boolean = false,
) : ShopListCell
