/*
 * Pairs one fixed shop list result with a stream of cart quantity maps. Each map collected
 * upstream yields one updated copy of that result through CartUpdatesMappingCollector. detail must
 * be a DataResult.Success.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.cart.ProductCartId

@JvmSuppressWildcards
class CartUpdatesMappedFlow(
    private val upstream: Flow<HashMap<ProductCartId, Int>>,
    private val detail: DataResult<ShopListDto>?
) : Flow<DataResult<ShopListDto>?> {
    override suspend fun collect(collector: FlowCollector<DataResult<ShopListDto>?>){
        upstream.collect(CartUpdatesMappingCollector(collector, detail))
    }
}
