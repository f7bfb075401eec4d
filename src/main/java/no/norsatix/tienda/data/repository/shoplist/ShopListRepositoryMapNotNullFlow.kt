package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.shoplist.ShopListDto

// Emits the shop list results of each page, skipping pages without data or results.
class MapNotNullFlow(private val source: Flow<PaginatedShopList.Result>) : Flow<List<ShopListDto>> {

    override suspend fun collect(collector: FlowCollector<List<ShopListDto>>) {
        // Each result is emitted while the source is still collecting, so a slow collector delays
        // the next page; null data or results emit nothing.
        source.collect { result ->
            result.data?.results?.let { collector.emit(it) }
        }
    }
}
