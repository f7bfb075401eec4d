/*
 * Serializable message carrying a command and optional fields; keys missing from the input keep
 * the defaults set here.
 */
package no.norsatix.tienda.feature.webview.model

import kotlinx.serialization.Serializable

@Serializable
class JavaScriptMessage {
    var command: String? = null
    var url: String? = null
    var title: String? = null
    var event: String? = null
    var trackingAction: String? = null
    var callbackString: String? = null
    /**
     * Numbers default to 0 and flags to false, but an explicit null in the input can still be
     * stored.
     */
    var quantity: Int? = 0
    var fullscreen: Boolean? = false
    var disableOverscroll: Boolean? = false
    var jsonUrl: String? = ""
    var id: Int? = 0
    var payload: PayLoad? = null
}
