/*
 * Serializable pair of optional event category and action, both null by default.
 */
package no.norsatix.tienda.feature.webview.model

import kotlinx.serialization.Serializable

@Serializable
class Event {
    var category: String? = null
    var action: String? = null
}
