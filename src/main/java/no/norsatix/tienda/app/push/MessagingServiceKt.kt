/*
 * Marks a RemoteMessage as Dixa traffic by its destination data entry.
 */
package no.norsatix.tienda.app.push

import com.google.firebase.messaging.RemoteMessage

internal const val MESSAGING_REQUEST_CODE: Int = 20

internal fun RemoteMessage.isDixaMessage(): Boolean {
    val data = this.data
    // A missing entry yields null, which compares false.
    return data["destination"] == "DixaMessengerSDK"
}
