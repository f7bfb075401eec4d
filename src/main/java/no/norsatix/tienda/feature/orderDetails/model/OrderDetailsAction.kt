/*
 * A clickable list row with a title, an optional description and the UiEvent it raises; it asks
 * for accessibility focus only when the flag is set.
 */
package no.norsatix.tienda.feature.orderDetails.model

import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class OrderDetailsAction(
    override val title: String,
    val description: String?,
    val clickEvent: UiEvent,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
