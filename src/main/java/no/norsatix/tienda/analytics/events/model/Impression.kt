/*
 * Records when an item's view began and for how many seconds it was tracked.
 */
package no.norsatix.tienda.analytics.events.model

import no.norsatix.tienda.analytics.events.base.Viewable

data class Impression(
    val startTime: Long,
    val viewableItem: Viewable,
    val timeToTrackInSeconds: Float = 0f,
)
