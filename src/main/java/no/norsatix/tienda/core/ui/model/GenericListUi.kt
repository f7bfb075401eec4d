/*
 * Holds the state of a list screen that is itself a GenericListItem, so it can sit in another
 * instance's listItems. It has the rows, an optional selected Navigation, a toolbar and an
 * announcement, and every field has a default.
 */
package no.norsatix.tienda.core.ui.model

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.screen.TiendaScreenToolbar

data class GenericListUi(
    override val title: String = "",
    val selected: Navigation? = null,
    val listItems: List<GenericListItem> = listOf(),
    override val requestAccessibilityFocus: Boolean = false,
    val accessibilityAnnouncement: String? = null,
    val toolbar: TiendaScreenToolbar? = null
) : GenericListItem
