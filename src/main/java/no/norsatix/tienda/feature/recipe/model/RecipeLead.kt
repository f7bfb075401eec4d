/*
 * Holds a recipe lead's HTML text as a list item, where htmlText is the only value a caller must
 * supply.
 */
package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class RecipeLead(
    override val title: String = "",
    override val requestAccessibilityFocus: Boolean = false,
    val htmlText: String,
) : GenericListItem
