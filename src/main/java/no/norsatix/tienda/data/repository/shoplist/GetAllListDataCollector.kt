/*
 * Forwards only the data of each paginated result downstream. The cast requires the upstream to
 * emit PaginatedShopList.Result values.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.shoplist.AllShopListDto

class GetAllListDataCollector<T>(
    internal val downstream: FlowCollector<AllShopListDto?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit((value as PaginatedShopList.Result).data)
    }
}
