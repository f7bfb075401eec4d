/*
 * A list item with a description, a title that defaults to an empty string and optional trailing
 * text.
 */
package no.norsatix.tienda.feature.cart.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class BonusBannerUi(
    override val title: String? = "",
    val description: String,
    val trailingText: String? = null,
    override val requestAccessibilityFocus: Boolean = false
) : GenericListItem
