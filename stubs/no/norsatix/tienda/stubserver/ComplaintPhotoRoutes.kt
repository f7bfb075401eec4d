/*
 * Part of the stand-in shop backend (see ShopServer): the complaint report, as ExtraRoutes keeps it, plus each
 * product's attached photo (the id its upload answered), so a photo the user attached reaches the complaint.
 */
package no.norsatix.tienda.stubserver

import no.norsatix.tienda.api.model.orders.OrderComplaintReportRequestDto

internal fun ShopServer.registerComplaintPhotoRoutes() {
    route("POST", "/api/v1/orders/complaints/create") { c ->
        val req = body<OrderComplaintReportRequestDto>(c)
        val order = state.orders.firstOrNull { it.number == req.orderNumber } ?: return@route error(404, "Order not found")
        val bad = req.productComplaints.filter { pc -> order.lines.none { it.productId == pc.productId && it.quantity >= pc.quantity } }
        if (bad.isNotEmpty() || req.productComplaints.isEmpty()) return@route error(400, "Nothing to complain about in order ${order.number}")
        state.complaints += "${req.orderNumber} ${req.refundType} " + req.productComplaints.joinToString {
            "${it.productId} x${it.quantity.toInt()} reason ${it.reason}" + (it.imageId?.let { id -> " photo $id" } ?: "")
        }
        noContent()
    }
}
