package no.norsatix.tienda.app.push

import com.belretec.messenger.support.qQ1

internal const val MESSAGING_REQUEST_CODE: Int = 20

/**
 * Dixa messages are recognised solely by the "destination" data value; anything else falls through
 * to local handling.
 */
internal fun qQ1.isDixaMessage(): Boolean {
    val data = this.v()
    return data["destination"] == "DixaMessengerSDK"
}
