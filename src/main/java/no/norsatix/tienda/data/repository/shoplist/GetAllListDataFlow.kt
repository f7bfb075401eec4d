/*
 * Exposes the data of a paginated result flow as a flow of AllShopListDto, starting a fresh
 * upstream collection through GetAllListDataCollector each time it is collected.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.shoplist.AllShopListDto

class GetAllListDataFlow(
    internal val upstream: Flow<PaginatedShopList.Result>,
) : Flow<AllShopListDto?> {

    override suspend fun collect(collector: FlowCollector<AllShopListDto?>) {
        upstream.collect(GetAllListDataCollector(collector))
    }
}
