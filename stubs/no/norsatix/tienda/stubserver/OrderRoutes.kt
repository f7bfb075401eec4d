/*
 * Stand-in for the shop backend's order API: order listing, order details (with the recipes ordered), cancelling an order.
 * Orders are the ones placed through the stand-in web checkout (WebRoutes). Part of the stand-in
 * ShopServer.
 */
package no.norsatix.tienda.stubserver

import no.norsatix.tienda.api.model.orders.DeliveryDto
import no.norsatix.tienda.api.model.orders.DoorStepDeliveryToggleDto
import no.norsatix.tienda.api.model.orders.ItemGroupDto
import no.norsatix.tienda.api.model.orders.OrderItemsEligibleForRemovalDto
import no.norsatix.tienda.api.model.orders.RemoveItemsDto
import no.norsatix.tienda.api.model.orders.InfoDto
import no.norsatix.tienda.api.model.orders.ItemGroup
import no.norsatix.tienda.api.model.orders.ItemsDto
import no.norsatix.tienda.api.model.orders.OrderDetailsDto
import no.norsatix.tienda.api.model.orders.OrderListingDto
import no.norsatix.tienda.api.model.orders.OrderStatusDto
import no.norsatix.tienda.api.model.orders.OrderedProduct
import no.norsatix.tienda.api.model.orders.OrdersDto
import no.norsatix.tienda.api.model.orders.SummaryDto
import no.norsatix.tienda.api.model.orders.TrackerOptionsDto
import no.norsatix.tienda.api.model.orders.TrackingDto
import no.norsatix.tienda.api.model.orders.OrderTrackingDataDto

private fun ShopServer.summary(o: Order) = SummaryDto(
    currency = CURRENCY,
    delivery = DeliveryDto(deliveryAddress = o.address, deliveryTime = o.slot, statusText = if (o.cancelled) "Cancelled" else "Confirmed",
        tracking = TrackingDto("$base/api/v1/orders/${o.number}/delivery-type/", data = OrderTrackingDataDto(canSelectDoorstepDelivery = o.doorstepEnabled && !o.cancelled, isDoorstepDelivery = o.doorstep))),
    orderNumber = o.number,
    status = OrderStatusDto(
        alertBanner = null, cancelPaymentButton = null,
        content = if (o.cancelled) "The order was cancelled." else "We have received your order.",
        paymentStatusText = if (o.cancelled) "Not charged" else "Reserved",
        title = if (o.cancelled) "Cancelled" else "Confirmed",
        paymentStatusState = if (o.cancelled) "cancelled" else "reserved",
        canBeOrderedAgain = true, canFileOrderComplaint = !o.cancelled, primaryAction = null,
    ),
    grossAmount = o.total,
    bonus = null,
)

private fun ShopServer.orderedProduct(o: Order, l: OrderLine): OrderedProduct {
    val p = Catalogue.product(l.productId)!!
    return OrderedProduct(
        description = p.name, grossAmount = l.price * l.quantity, productId = p.id,
        productImage = "$base/static/products/${p.id}.png", quantity = l.quantity.toDouble(),
        vatText = "15 % VAT", canFileOrderComplaint = !o.cancelled, currency = CURRENCY, uncreditedQuantity = l.quantity.toDouble(),
    )
}

private fun ShopServer.details(o: Order) = OrderDetailsDto(
    info = listOf(InfoDto(listOf(o.address), "Delivery address"), InfoDto(listOf(o.slot), "Delivery time")),
    items = ItemsDto(
        productCount = o.lines.sumOf { it.quantity },
        alertBanner = null,
        extraItemGroups = emptyList(),
        itemGroups = o.lines.groupBy { Catalogue.product(it.productId)?.categoryId }.map { (cat, lines) ->
            ItemGroup(lines.map { l -> orderedProduct(o, l) }, Catalogue.category(cat)?.name ?: "Other")
        },
    ),
    recipes = o.recipes.mapNotNull { Catalogue.recipe(it) }.map { recipeDto(base, it, liked = it.id in state.likedRecipes) },
    summary = summary(o),
    activeSurveyId = null,
    options = TrackerOptionsDto(canEditDelivery = !o.cancelled, canBeCancelled = !o.cancelled, canRemoveFromOrder = !o.cancelled,
        slotPickerUrl = "$base/api/v1/r/checkout/slot-selection/?order=${o.number}"),
)

/** Places an order of the current cart and empties it. */
internal fun ShopServer.placeOrder(slot: String): Order {
    val lines = state.cart.map { (id, q) -> OrderLine(id, q, Catalogue.product(id)!!.price) }.toMutableList()
    val address = primaryAddress()?.let { "${it.street}, ${it.zip} ${it.city}" } ?: "Pick-up point"
    val order = Order((state.nextOrder++).toString(), lines, slot, address, recipes = state.cartRecipe.values.distinct())
    state.orders += order
    state.cart.clear(); state.cartRecipe.clear(); state.coupons.clear(); state.reservedSlot = null
    return order
}

internal fun ShopServer.registerOrderRoutes() {
    route("GET", "/api/v1/orders") { c ->
        val page = c.query("page")?.toIntOrNull() ?: 1
        val all = state.orders.reversed()
        val slice = all.drop((page - 1) * 10).take(10)
        val more = page * 10 < all.size
        ok(OrderListingDto(
            hasMoreResults = more,
            getMoreUrl = if (more) "$base/api/v1/orders/?page=${page + 1}" else null,
            results = if (slice.isEmpty()) emptyList() else listOf(OrdersDto("Orders", slice.sumOf { it.total }, CURRENCY, slice.map { summary(it) })),
            name = "Orders",
            type = "orders",
        ))
    }
    route("GET", "/api/v1/orders/{order_number}") { c ->
        state.orders.firstOrNull { it.number == c.param(0) }?.let { ok(details(it)) } ?: notFound("order")
    }
    route("GET", "/api/v1/orders/{order_number}/items_eligible_for_removal") { c ->
        val o = state.orders.firstOrNull { it.number == c.param(0) && !it.cancelled } ?: return@route notFound("order")
        ok(OrderItemsEligibleForRemovalDto(
            orderNumber = o.number, cutoffText = "Changes possible until the day before delivery", currency = CURRENCY,
            itemGroups = listOf(ItemGroupDto(o.lines.map { orderedProduct(o, it) }, "Your products")),
            totalUncreditedQuantity = o.lines.sumOf { it.quantity }, bonusInfo = null,
        ))
    }
    route("POST", "/api/v1/orders/{order_number}/remove-items") { c ->
        val o = state.orders.firstOrNull { it.number == c.param(0) && !it.cancelled } ?: return@route error(404, "Order not found")
        val remove = body<RemoveItemsDto>(c).productIdsAndQuantities
        if (remove.any { (id, q) -> q <= 0 || (o.lines.firstOrNull { it.productId == id }?.quantity ?: 0) < q }) {
            return@route error(400, "Can't remove more than was ordered")
        }
        remove.forEach { (id, q) ->
            val i = o.lines.indexOfFirst { it.productId == id }
            val l = o.lines[i]
            if (l.quantity == q) o.lines.removeAt(i) else o.lines[i] = OrderLine(id, l.quantity - q, l.price)
        }
        if (o.lines.isEmpty()) o.cancelled = true
        ok("ok")
    }
    route("PUT", "/api/v1/orders/{order_number}/delivery-type") { c ->
        val o = state.orders.firstOrNull { it.number == c.param(0) } ?: return@route notFound("order")
        val toggle = body<DoorStepDeliveryToggleDto>(c)
        o.doorstep = toggle.isDoorStepDelivery
        ok(DoorStepDeliveryToggleDto(o.doorstep, o.number))
    }
    route("POST", "/api/v1/orders/{order_number}/cancel") { c ->
        val o = state.orders.firstOrNull { it.number == c.param(0) } ?: return@route notFound("order")
        val was = o.cancelled
        o.cancelled = true
        ok(!was)
    }
}
