/*
 * Non-null form of address extras, built from AdditionalInfo with defaults and turned into the
 * delivery payload.
 */
package no.norsatix.tienda.feature.address.model

import no.norsatix.tienda.api.model.delivery.AccessMethod
import no.norsatix.tienda.api.model.delivery.BuildingType

data class AdditionalInfoDetail(
    val buildingType: BuildingType,
    val floor: Int,
    val accessMethod: AccessMethod,
    val doorCode: String,
    val entryPhoneName: String
)
