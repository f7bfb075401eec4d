/*
 * Holds the inputs for a dinner-list change event. listId defaults to null, and toMap then leaves
 * it out.
 */
package no.norsatix.tienda.analytics.events.model

import no.norsatix.tienda.analytics.events.context.DinnerListContext
import no.norsatix.tienda.analytics.events.context.LocationContext

data class ChangeDinnerListEventData(
    val builderSessionId: String,
    val productId: Int,
    val quantity: Int,
    val listId: Int? = null,
    val dinnerListContext: DinnerListContext,
    val locationContext: LocationContext,
)
