/*
 * Copies the item's viewable map and adds the tracked seconds under "duration".
 */
@file:JvmName("ImpressionKt")

package no.norsatix.tienda.analytics.events.model

fun Impression.toMap(): Map<String, Any> = viewableItem.toViewableMap().toMutableMap().apply {
    put("duration", timeToTrackInSeconds)
}
