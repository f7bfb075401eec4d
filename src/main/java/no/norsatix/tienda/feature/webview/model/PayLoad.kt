/*
 * Serializable container for optional checkout, purchase, order-change and event sections, all
 * null by default.
 */
package no.norsatix.tienda.feature.webview.model

import kotlinx.serialization.Serializable

@Serializable
class PayLoad {
    var checkout: Checkout? = null
    var purchase: Purchase? = null
    var orderChange: OrderChange? = null
    var event: Event? = null
}
