/*
 * Flattens a dinner-list change into snake_case properties, leaving out both contexts and any null
 * listId.
 */
@file:JvmName("ChangeDinnerListEventDataKt")

package no.norsatix.tienda.analytics.events.model

fun ChangeDinnerListEventData.toMap(): Map<String, Any> = buildMap {
    put("builder_session_uuid", builderSessionId)
    put("product_id", productId)
    put("quantity", quantity)
    if (listId != null) {
        put("list_id", listId)
    }
}
