/*
 * Holds one tab's data; only id and title are required, and the other fields default to empty
 * strings, null or false.
 */
package no.norsatix.tienda.core.common.ui.compose.model.tab

import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.core.ui.model.ImageUi

data class TiendaTab(
    val id: String,
    val title: String,
    val badgeText: String = "",
    val fromSource: String = "",
    val leadingIcon: ImageUi? = null,
    val requestAccessibilityFocus: Boolean = false,
    val clickEventData: ClickEventData? = null
)
