/*
 * Event asking for the card with this id to be renamed to name.
 */
package no.norsatix.tienda.feature.paymentsProfile.model

import com.belretec.messenger.support.UiEvent

data class UpdateCard(val id: Int, val name: String) : UiEvent
