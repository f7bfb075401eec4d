/*
 * Holds a list of tabs and the index of the selected one.
 */
package no.norsatix.tienda.core.common.ui.compose.model.tab

data class TabUiModel(
    val selectedIndex: Int,
    val tabs: List<TiendaTab>
)
