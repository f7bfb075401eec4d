/*
 * Holds one action sheet entry: its title, whether it is destructive, and the event it sends.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import com.belretec.messenger.support.AssortmentEvent

data class ActionSheetAction(
    val title: String,
    val isDestructive: Boolean = false,
    val event: AssortmentEvent,
)
