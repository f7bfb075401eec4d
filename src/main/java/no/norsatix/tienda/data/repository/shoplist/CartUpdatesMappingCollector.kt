/*
 * Rebuilds the stored shop list for every incoming cart quantity map. Each item whose product has
 * a quantity in the map gets a product copy with quantityFromCart set, and the other items stay
 * unchanged. Each rebuilt list is emitted as a new success.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.cart.ProductCartId
import no.norsatix.tienda.data.repository.cart.getAllQuantity
import no.norsatix.tienda.data.repository.cart.toCartId

@JvmSuppressWildcards
class CartUpdatesMappingCollector(
    private val collector: FlowCollector<DataResult<ShopListDto>?>,
    private val detail: DataResult<ShopListDto>?
): FlowCollector<HashMap<ProductCartId, Int>> {
    override suspend fun emit(value: HashMap<ProductCartId, Int>){
        // The cast throws ClassCastException if detail is not a Success, so callers must pass one.
        val data = (detail as DataResult.Success<ShopListDto>).data
        val newData = data.copy(
            items = data.items?.map {
                val cartId = it.product.toCartId()
                val newQuantity = value.getAllQuantity(cartId)

                if (newQuantity != null) {
                    it.copy(
                        product = it.product.copy(quantityFromCart = newQuantity)
                    )
                } else {
                    it
                }
            }
        )

        collector.emit(DataResult.Success(newData))
    }
}
