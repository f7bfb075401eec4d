/*
 * Builds click properties from the required fields, adding element fields only when non-null. All
 * three contexts are left out.
 */
@file:JvmName("ClickEventDataKt")

package no.norsatix.tienda.analytics.events.model

fun ClickEventData.toMap(): Map<String, Any> = buildMap {
    put("action", action)
    put("resourceType", resourceType)
    put("resourceValue", resourceValue)
    elementType?.let { put("elementType", it) }
    elementId?.let { put("elementId", it) }
}
