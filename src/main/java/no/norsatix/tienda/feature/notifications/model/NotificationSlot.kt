/*
 * Pairs a chosen day, as a number, with a chosen hour string.
 */
package no.norsatix.tienda.feature.notifications.model

data class NotificationSlot(
    val dayChoice: Int,
    val hourChoice: String,
)
