/*
 * Wraps the given preferences DTO unchanged in DataResult.Success, so this step never reports an
 * error.
 */
package no.norsatix.tienda.data.repository.user

import no.norsatix.tienda.api.model.user.UserPreferencesDto
import no.norsatix.tienda.data.model.DataResult

suspend fun toSetPreferencesResult(dto: UserPreferencesDto): DataResult<UserPreferencesDto> =
    DataResult.Success(dto)
