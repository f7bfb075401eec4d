/*
 * A list item whose title defaults to empty, with a flag that is set when a claimable coupon has
 * been added.
 */
package no.norsatix.tienda.feature.cart.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class CartCouponUi(
    override val title: String? = "",
    override val requestAccessibilityFocus: Boolean = false,
    val hasAddedClaimableCoupon: Boolean = false
) : GenericListItem
