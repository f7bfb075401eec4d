/*
 * Part of the stand-in shop backend (see ShopServer): what the shop's delivery pages (addresses, a
 * doorstep wizard, delivery options, slot pages, recurring deliveries) resolve to for the app's
 * `/api/v1/resolve-url`, from the link's path and the shopper's state; and the home page's card for the
 * shopper's recurring delivery, whose menu links change or cancel it.
 */
package no.norsatix.tienda.stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import no.norsatix.tienda.api.model.blocks.BlockDocumentDto
import no.norsatix.tienda.app.navigation.model.ResolveDto
import no.norsatix.tienda.core.deeplink.model.DeeplinkPath

/** What the delivery page at path segments [seg] opens, or null when it is no delivery page. */
internal fun ShopServer.resolveDelivery(seg: List<String>): ResolveDto? = when (seg.firstOrNull()) {
    "delivery-addresses" -> when {
        seg.size == 1 -> ResolveDto.PageDto(DeeplinkPath.DELIVERY_ADDRESS)
        state.addresses.containsKey(seg[1].toIntOrNull()) -> ResolveDto.DeliveryAddressDto(DeeplinkPath.DELIVERY_WIZARD, seg[1])
        else -> null
    }
    "delivery-options" -> ResolveDto.PageDto(DeeplinkPath.SHOP_SWITCHER)
    "slot-picker-onboarding", "how-to-order" -> ResolveDto.CategoryDto(seg[0])
    "reserve-slot" -> ResolveDto.ReserveDeliverySlotDto
    "cancel-slot" -> if (state.reservedSlot != null) ResolveDto.CancelDeliverySlotDto else null
    "recurring-deliveries" -> ResolveDto.PageDto(DeeplinkPath.RECURRING_SLOT_RESERVATION_SETUP)
    else -> null
}

/**
 * The home page [home] with the card for the shopper's recurring delivery (weekday, time, every n weeks) under its
 * first block. The card's link list holds the change and cancel pages, which the app turns into the card's menu; the
 * card is written as JSON because those pages are told apart by a "type" their classes only derive.
 */
internal fun ShopServer.withRecurringDeliveryCard(home: BlockDocumentDto): JsonElement {
    val doc = json.encodeToJsonElement(BlockDocumentDto.serializer(), home).jsonObject
    val r = state.recurring ?: return doc
    val day = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")[r[0] - 1]
    val time = mapOf(1 to "08:00-10:00", 2 to "17:00-19:00")[r[1]]
    fun link(title: String, path: String, page: JsonObject) = buildJsonObject {
        put("title", title)
        putJsonObject("target") { put("uri", "$base$path"); put("resolved_page", page) }
    }
    val card = buildJsonObject {
        put("component", "order-tracker-card"); put("id", "recurring-delivery")
        putJsonObject("tracked_order") {
            put("title", "$day $time, every ${if (r[3] == 1) "week" else "${r[3]} weeks"}")
            put("order_number", null as String?); put("current_step_number", 0); put("progress", null as String?)
            putJsonObject("pill") { put("label", "Regular delivery") }
            putJsonObject("link_list") {
                put("id", "recurring-delivery-links")
                put("links", JsonArray(listOf(
                    link("Change", "/recurring-deliveries/change/", buildJsonObject {
                        put("type", "change-recurring-slot-reservation"); put("slot_picker_url", "/recurring-deliveries/change/")
                    }),
                    link("Cancel", "/recurring-deliveries/cancel/", buildJsonObject { put("type", "cancel-recurring-slot-reservation-confirmation") }),
                )))
            }
        }
    }
    val blocks = doc.getValue("blocks").jsonArray.toMutableList().apply { add(minOf(1, size), card) }
    return JsonObject(doc + ("blocks" to JsonArray(blocks)))
}
