/*
 * Defines the events the notification list screen can raise, as a sealed AssortmentEvent hierarchy
 * so handlers can match each case exhaustively.
 */
package no.norsatix.tienda.feature.notifications

import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.feature.notifications.model.NotificationSlot

sealed class NotificationListEvents : AssortmentEvent {
    data object ScreenResumed : NotificationListEvents()
    data object Refresh : NotificationListEvents()
    data object OpenPushNotificationSettings : NotificationListEvents()

    /**
     * Carries a setting's new on or off state; slot defaults to null when no NotificationSlot
     * applies.
     */
    data class NotificationStatusChange(
        val name: String,
        val enabled: Boolean,
        val slot: NotificationSlot? = null
    ) : NotificationListEvents()
}
