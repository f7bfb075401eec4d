/*
 * Stand-in for the shop backend's order receipt download (the PDF the app has the system DownloadManager fetch).
 * Part of the stand-in ShopServer.
 */
package no.norsatix.tienda.stubserver

internal fun ShopServer.registerReceiptRoutes() {
    route("GET", "/api/v1/orders/{order_number}/receipt") { c ->
        val o = state.orders.firstOrNull { it.number == c.param(0) } ?: return@route notFound("order")
        val lines = o.lines.joinToString("\n") { "${it.quantity} x ${Catalogue.product(it.productId)?.name} ${it.price * it.quantity}" }
        text("%PDF-1.4\nReceipt ${o.number}\n$lines\nTotal ${o.total} $CURRENCY\n%%EOF\n", type = "application/pdf")
    }
}
