/*
 * A list item holding description strings and cards; both lists default to empty yet accept null.
 */
package no.norsatix.tienda.core.ui.model.sanity

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class CardBlockUi(
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
    val descriptions: List<String>? = emptyList(),
    val cards: List<CardUi>? = emptyList(),
) : GenericListItem
