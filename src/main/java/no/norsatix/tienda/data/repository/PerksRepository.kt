/*
 * Loads perks through PerksApi and converts the response into a DataResult. A success wraps the
 * PerksDto, and the fallback case becomes an Error with no arguments.
 */
package no.norsatix.tienda.data.repository

import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.PerksApi
import no.norsatix.tienda.api.model.perks.PerksDto
import no.norsatix.tienda.data.model.DataResult

class PerksRepository(private val perksApi: PerksApi) {

    suspend fun getPerks(): DataResult<PerksDto> {
        val response = perksApi.getPerks()
        return response.mapResultTo({ DataResult.Error() }) {
            DataResult.Success(it)
        }
    }
}
