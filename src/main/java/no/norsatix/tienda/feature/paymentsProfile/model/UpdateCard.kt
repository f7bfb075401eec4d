package no.norsatix.tienda.feature.paymentsProfile.model

import com.belretec.messenger.support.P21

/**
 * Action carrying the card id and its new display name.
 */
data class UpdateCard(val id: Int, val name: String) : P21
