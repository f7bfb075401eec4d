/*
 * A list row for an extra amount line. It holds display and accessibility forms of the gross
 * amount, a description and an optional long description. groupId defaults to 0.
 */
package no.norsatix.tienda.core.ui.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class ExtraLineItem(
    val grossAmount: String,
    val grossAmountAccessibility: String,
    val description: String,
    val groupId: Int = 0,
    val longDescription: String? = null,
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
