/*
 * An AssortmentEvent that carries one AdditionalInfoDetail; as a data class, two events with equal
 * payloads are equal.
 */
package no.norsatix.tienda.feature.address.viewmodel

import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.feature.address.model.AdditionalInfoDetail

data class UpdateAdditionalInfo(val additionalInfo: AdditionalInfoDetail) : AssortmentEvent
