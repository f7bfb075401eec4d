/*
 * Turns a viewed category into impression data under a fixed schema and event name. A numeric id
 * is sent as an Int and any other id as a String.
 */
package no.norsatix.tienda.analytics.events.impression

import no.norsatix.tienda.analytics.events.base.ViewableData
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto

class CategoryViewableData(
    private val id: String,
    private val title: String,
    private val trackingProperties: TrackingPropertiesDto?,
) : ViewableData(
    schema = "iglu:com.oda/category_viewed/jsonschema/1-0-0",
    eventName = "category_viewed",
    viewableMap = mapOf(
        "productCategoryId" to (id.toIntOrNull() ?: id),
        "productCategoryName" to title,
    ),
    eventContexts = listOfNotNull(trackingProperties?.location?.let {
        /**
         * Built only when the tracking properties carry a location, so listOfNotNull otherwise
         * gives no context. A null detail becomes an empty string.
         */
        LocationContext(
            locationName = it,
            locationDetailName = trackingProperties.locationDetail.orEmpty(),

            locationType = trackingProperties.locationType,
            locationId = trackingProperties.locationId,
        )
    }),
)
