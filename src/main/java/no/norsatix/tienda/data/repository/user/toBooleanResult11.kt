/*
 * Maps a Boolean to DataResult.Success(true), the same for true and false.
 */
package no.norsatix.tienda.data.repository.user

import no.norsatix.tienda.data.model.DataResult

suspend fun toBooleanResult(value: Boolean): DataResult<Boolean> = DataResult.Success(true)
