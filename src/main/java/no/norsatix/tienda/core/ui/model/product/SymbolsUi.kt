/*
 * Shows a list of symbols; the title defaults to empty, so only the symbols are required.
 */
package no.norsatix.tienda.core.ui.model.product

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class SymbolsUi(
    override val title: String = "",
    override val requestAccessibilityFocus: Boolean = false,
    val symbols: List<Symbol>,
) : GenericListItem
