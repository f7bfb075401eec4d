/*
 * Forwards every data value of the repository's paginated result list to the given collector until
 * that flow completes or the caller is cancelled.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import no.norsatix.tienda.api.model.shoplist.AllShopListDto

class GetAllListFlatMapLatest(
    internal val repository: ShopListRepository,
) : suspend (FlowCollector<AllShopListDto?>, Boolean) -> Unit {

    override suspend fun invoke(collector: FlowCollector<AllShopListDto?>, ready: Boolean) {
        collector.emitAll(
            GetAllListDataFlow(repository.pagination.resultList).onStart {
                // Lists are already known: fetch them again
                if (repository.shopList.value.isNotEmpty()) {
                    // onStart runs before the first upstream value, so a retry is requested each
                    // time collection begins while lists are already present.
                    repository.pagination.retry()
                }
            }
        )
    }
}
