/*
 * Collecting this flow collects the upstream shop list results through a ListDetailsCollector.
 * That collector is built from the downstream collector, the repository, the list ID and a
 * separate outer collector, so all four are available for each upstream value.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.data.model.DataResult

/**
 * Maps each upstream value through [ListDetailsMappedCollector], passing along the list ID and the outer collector
 */
@JvmSuppressWildcards
class ListDetailsMapFlow(
    private val upstream: Flow<DataResult<ShopListDto>>,
    private val repository: ShopListRepository,
    private val listId: Int,
    private val outerCollector: FlowCollector<DataResult<ShopListDto>>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // A new collector is built on every collect call, so each collection gets its own
        // instance.
        val upstreamCollector = ListDetailsCollector<DataResult<ShopListDto>>(
            collector,
            repository,
            listId,
            outerCollector
        )
        upstream.collect(upstreamCollector)
    }
}
