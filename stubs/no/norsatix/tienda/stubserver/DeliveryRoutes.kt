/*
 * Part of the stand-in shop backend (see ShopServer): what the shop's delivery pages (addresses, a
 * doorstep wizard, delivery options, slot pages, recurring deliveries) resolve to for the app's
 * `/api/v1/resolve-url`, from the link's path and the shopper's state.
 */
package no.norsatix.tienda.stubserver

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
