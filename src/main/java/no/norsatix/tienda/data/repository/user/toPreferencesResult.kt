/*
 * Wraps the fetched user preferences unchanged in DataResult.Success, so this mapping never gives
 * an error.
 */
package no.norsatix.tienda.data.repository.user

import no.norsatix.tienda.api.model.user.UserPreferencesDto
import no.norsatix.tienda.data.model.DataResult

suspend fun toPreferencesResult(dto: UserPreferencesDto): DataResult<UserPreferencesDto> =
    DataResult.Success(dto)
