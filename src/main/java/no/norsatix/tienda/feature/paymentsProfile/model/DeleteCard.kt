/*
 * Event raised by the delete-card dialog's confirm button, carrying the card id.
 */
package no.norsatix.tienda.feature.paymentsProfile.model

import com.belretec.messenger.support.UiEvent

data class DeleteCard(val id: Int) : UiEvent
