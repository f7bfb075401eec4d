/*
 * Serializable record of an order change's id, revenue and currency; revenue starts at 0.0, not
 * null.
 */
package no.norsatix.tienda.feature.webview.model

import kotlinx.serialization.Serializable

@Serializable
class OrderChange {
    var id: String? = null
    var revenue: Double? = 0.0
    var currency: String? = null
}
