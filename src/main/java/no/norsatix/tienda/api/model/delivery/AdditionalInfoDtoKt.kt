/*
 * Converts serialized delivery details into the address feature's model.
 */
package no.norsatix.tienda.api.model.delivery

import no.norsatix.tienda.feature.address.model.AdditionalInfo

fun AdditionalInfoDto.map(
    isDetail: Boolean,
) = AdditionalInfo(
    buildingType = buildingType,
    floor = floor,
    accessMethod = accessMethod,
    doorCode = if (accessMethod == AccessMethod.DOOR_CODE || isDetail) doorCode else null,
    entryPhoneName = if (accessMethod == AccessMethod.ENTRY_PHONE || isDetail) entryPhoneName else null,
)
