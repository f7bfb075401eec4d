/*
 * Moves address extras between a nullable model, a non-null detail form and the delivery API
 * payload. Defaults fill the gaps going in, and fields that do not apply are nulled going out.
 */
package no.norsatix.tienda.feature.address.model

import no.norsatix.tienda.api.model.delivery.AccessMethod
import no.norsatix.tienda.api.model.delivery.AdditionalInfoDto
import no.norsatix.tienda.api.model.delivery.BuildingType

data class AdditionalInfo(
    val buildingType: BuildingType? = null,
    val floor: Int? = null,
    val accessMethod: AccessMethod? = null,
    val doorCode: String? = null,
    val entryPhoneName: String? = null
)

/**
 * A null receiver gives UNKNOWN, floor 0, DOOR_CODE and empty strings.
 */
fun AdditionalInfo?.toDetailData() = AdditionalInfoDetail(
    buildingType = this?.buildingType ?: BuildingType.UNKNOWN,
    floor = this?.floor ?: 0,
    accessMethod = this?.accessMethod ?: AccessMethod.DOOR_CODE,
    doorCode = this?.doorCode.orEmpty(),
    entryPhoneName = this?.entryPhoneName.orEmpty()
)

/**
 * A non-APARTMENT building sends only buildingType, while ENTRY_PHONE sends entryPhoneName and a
 * null doorCode.
 */
fun AdditionalInfoDetail.toDto() = AdditionalInfoDto(
    buildingType = buildingType,
    floor = if (buildingType == BuildingType.APARTMENT) floor else null,
    accessMethod = if (buildingType == BuildingType.APARTMENT) accessMethod else null,
    doorCode = if (buildingType == BuildingType.APARTMENT &&
        accessMethod == AccessMethod.DOOR_CODE) doorCode else null,
    entryPhoneName = if (buildingType == BuildingType.APARTMENT &&
        accessMethod == AccessMethod.ENTRY_PHONE) entryPhoneName else null
)
