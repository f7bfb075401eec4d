/*
 * Serializable holder for a checkout step number, zero when absent.
 */
package no.norsatix.tienda.feature.webview.model

import kotlinx.serialization.Serializable

@Serializable
class Checkout {
    var step: Int = 0
}
