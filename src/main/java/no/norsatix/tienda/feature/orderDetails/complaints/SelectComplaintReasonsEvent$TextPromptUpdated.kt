package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.SelectComplaintReasonsEvent

/**
 * enteredText may be null; toString prints it as "null" in that case.
 */
data class `SelectComplaintReasonsEvent$TextPromptUpdated`(
    val enteredText: String?,
    val productId: Int,
) : SelectComplaintReasonsEvent {
    override fun toString(): String = "TextPromptUpdated(enteredText=$enteredText, productId=$productId)"
}
