/*
 * Builds the location analytics context: a fixed schema string plus a snake_case data map with the
 * name and any non-null optional fields.
 */
package no.norsatix.tienda.analytics.events.context

import kotlinx.serialization.Serializable

@Serializable
data class LocationContext(
    val locationName: String,
    val locationDetailName: String? = null,
    val locationType: String? = null,
    val locationId: Long? = null
) : EventContext {
    override val schema: String
        get() = "iglu:com.oda/location_context/jsonschema/1-0-4"

    override val data: Map<String, Any>
        get() = buildMap {
            // Keys differ from property names; for example, locationId 42 yields location_id=42.
            put("location_name", locationName)
            locationDetailName?.let {
                put("location_detail_name", it)
            }
            locationType?.let { put("location_type", it) }
            locationId?.let { put("location_id", it) }
        }
}
