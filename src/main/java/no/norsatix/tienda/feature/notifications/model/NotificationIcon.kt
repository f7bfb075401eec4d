/*
 * Enumerates the icon kinds that a notification form row can carry.
 */
package no.norsatix.tienda.feature.notifications.model

enum class NotificationIcon {
    EpostIcon,
    ChatIcon,
    MessageIcon,
    FastLeveringIcon,
    CallIcon,
    UnKnown
}
