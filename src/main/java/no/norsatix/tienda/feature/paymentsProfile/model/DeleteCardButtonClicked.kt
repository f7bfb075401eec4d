/*
 * Event carrying the full display model of the card whose delete button was tapped.
 */
package no.norsatix.tienda.feature.paymentsProfile.model

import com.belretec.messenger.support.UiEvent

data class DeleteCardButtonClicked(
    val cardUi: PaymentCardUi,
) : UiEvent
