/*
 * Push-notification events, each an AppEvent with a Boolean result, carrying token identifiers,
 * message acknowledgement URLs or an open-success URL.
 */
package no.norsatix.tienda.data.model.event

import no.norsatix.tienda.data.model.FirebaseIdentifiers

sealed class PushEvent<T> : AppEvent<T>() {

    /**
     * Identifiers come from a suspend supplier that may yield null.
     */
    class RefreshToken(val getIdentifiers: suspend () -> FirebaseIdentifiers?) : PushEvent<Boolean>()

    data class SendRefreshToken(val identifiers: FirebaseIdentifiers) : PushEvent<Boolean>()

    class DeleteTokens : PushEvent<Boolean>()

    data class AcknowledgeMessage(private val messageId: String?, val deliverySuccessUrl: String?) : PushEvent<Boolean>()

    data class PushOpened(val openSuccessUrl: String) : PushEvent<Boolean>()

}
