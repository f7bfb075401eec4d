/*
 * Serializable purchase record: id, affiliation and currency start null, while revenue and tax
 * start at 0.0.
 */
package no.norsatix.tienda.feature.webview.model

import kotlinx.serialization.Serializable

@Serializable
class Purchase {
    var id: String? = null
    var affiliation: String? = null
    var revenue: Double? = 0.0
    var tax: Double? = 0.0
    var currency: String? = null
}
