/*
 * Holds one list row as a GenericListItem: a gross amount string that defaults to "0", its
 * required accessibility text, optional descriptions, a discount flag and a display style.
 */
package no.norsatix.tienda.core.ui.model

import no.norsatix.tienda.api.model.cart.OrderExtraDisplayStyle
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class SummaryLine(
    val longDescription: String? = null,
    val grossAmount: String = "0",
    val grossAmountAccessibility: String,
    val description: String? = null,
    val discount: Boolean = false,
    val displayStyle: OrderExtraDisplayStyle? = null,
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
