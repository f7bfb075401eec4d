/*
 * Fetches the for-you response from the API, optionally for a given tab and sort, and wraps the
 * outcome in a DataResult. All three public calls go through one private fetch, and the first load
 * sends neither a tab nor a sort.
 */
package no.norsatix.tienda.data.repository.foryou

import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.ForYouApi
import no.norsatix.tienda.api.model.foryou.ForYouResponseDto
import no.norsatix.tienda.data.model.DataResult

class ForYouRepository(
    private val api: ForYouApi
) {
    suspend fun getForYouResponse() = getForYouResponse(null, null)

    /**
     * The sort may stay null when the tab changes.
     */
    suspend fun changeTab(tabKey: String, sort: String?) = getForYouResponse(tabKey, sort)

    /**
     * The tab may stay null when only the sort changes.
     */
    suspend fun changeSort(tabKey: String?, sort: String) = getForYouResponse(tabKey, sort)

    private suspend fun getForYouResponse(tabKey: String?, sort: String?): DataResult<ForYouResponseDto> {
        val result = api.getForYouResponse(tabKey, sort)
        // Failure mapper first, success mapper second
        return result.mapResultTo(
            { DataResult.Error(it.toException()) },
            { DataResult.Success(it) }
        )
    }
}
