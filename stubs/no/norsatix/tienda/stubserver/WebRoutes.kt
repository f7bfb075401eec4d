/*
 * Stand-in for the shop's web checkout that the app opens in its WebView
 * (`/api/v1/r/checkout/start/`, `/api/v1/r/checkout/slot-selection/`): plain HTML pages showing the
 * cart, letting the shopper pick a delivery slot and place the order (which empties the cart and
 * shows up in the order list); and the catalogue's images under `/static/...`. Part of the
 * stand-in ShopServer.
 */
package no.norsatix.tienda.stubserver

import java.net.URLDecoder
import java.time.LocalDate

private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

private fun page(title: String, body: String) =
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
        "<title>${esc(title)}</title></head><body><h1>${esc(title)}</h1>$body</body></html>"

/** Delivery slots of the next three days, two a day. */
internal fun slots(): List<String> = (1..3).flatMap { d ->
    val day = LocalDate.now().plusDays(d.toLong())
    listOf("$day 08:00-10:00", "$day 17:00-19:00")
}

private fun form(body: String): Map<String, String> = body.split('&').filter { '=' in it }
    .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

/** A 1x1 green PNG served for every catalogue image (`/static/...`). */
private val placeholderPng = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPoPuwFAAN1AZnUBO19AAAAAElFTkSuQmCC")

internal fun ShopServer.registerWebRoutes() {
    route("GET", "/static/{kind}/{file}") {
        okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(placeholderPng))
    }
    route("GET", "/api/v1/r/checkout/start") {
        if (state.cart.isEmpty()) return@route html(page("Checkout", "<p id=\"empty\">Your cart is empty.</p>"))
        val rows = state.cart.entries.joinToString("") { (id, q) ->
            val p = Catalogue.product(id)!!
            "<tr><td>${esc(p.name)}</td><td>$q</td><td>${"%.2f".format(p.price * q)}</td></tr>"
        }
        val cart = cartDto(null)
        val slot = state.reservedSlot
        html(page("Checkout",
            "<table id=\"cart\"><tr><th>Product</th><th>Qty</th><th>$CURRENCY</th></tr>$rows</table>" +
                "<p id=\"total\">Total: ${"%.2f".format(cart.totalGrossAmount)} $CURRENCY</p>" +
                (if (slot == null) "<p><a id=\"choose-slot\" href=\"/api/v1/r/checkout/slot-selection/\">Choose a delivery time</a></p>"
                else "<p id=\"slot\">Delivery: ${esc(slot)} <a href=\"/api/v1/r/checkout/slot-selection/\">change</a></p>" +
                    "<form method=\"post\" action=\"/api/v1/r/checkout/place-order/\"><button id=\"place-order\" type=\"submit\">Place order</button></form>")))
    }
    route("GET", "/api/v1/r/checkout/slot-selection") {
        val options = slots().joinToString("") { s ->
            "<li><form method=\"post\" action=\"/api/v1/r/checkout/slot-selection/\"><input type=\"hidden\" name=\"slot\" value=\"${esc(s)}\">" +
                "<button type=\"submit\"${if (s == state.reservedSlot) " disabled" else ""}>${esc(s)}</button></form></li>"
        }
        html(page("Choose a delivery time", "<ul id=\"slots\">$options</ul>"))
    }
    route("POST", "/api/v1/r/checkout/slot-selection") { c ->
        val slot = form(c.body)["slot"]?.takeIf { it in slots() } ?: return@route html(page("Choose a delivery time", "<p>Unknown slot.</p>"), 400)
        state.reservedSlot = slot
        MockResponseRedirect("/api/v1/r/checkout/start/")
    }
    route("POST", "/api/v1/r/checkout/place-order") {
        val slot = state.reservedSlot ?: return@route MockResponseRedirect("/api/v1/r/checkout/slot-selection/")
        if (state.cart.isEmpty()) return@route html(page("Checkout", "<p id=\"empty\">Your cart is empty.</p>"), 400)
        val order = placeOrder(slot)
        html(page("Thank you!",
            "<p id=\"order-number\">Order ${order.number}</p><p>Delivery: ${esc(order.slot)}</p>" +
                "<p>Total: ${"%.2f".format(order.total)} $CURRENCY</p><p><a href=\"/orders/${order.number}/\">See your order</a></p>"))
    }
}

private fun MockResponseRedirect(to: String) =
    okhttp3.mockwebserver.MockResponse().setResponseCode(303).setHeader("Location", to)
