/*
 * Contract for adding and changing cart item quantities, and for exposing the cart state as a
 * StateFlow that observers read the current CartStateModel from.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.StateFlow
import no.norsatix.tienda.api.model.cart.CartItemToAddDto

interface ChangeCartAmountService {

    enum class ItemType {
        ShopList,
        Recipe,
        Orders,
    }

    fun addOneOfEach(cartItemToAdds: List<CartItemToAddDto>, type: ItemType)

    fun increaseQuantity(vararg cartItemToAddDto: CartItemToAddDto): Boolean

    fun decreaseQuantity(vararg cartItemToAddDto: CartItemToAddDto): Boolean

    val cartState: StateFlow<CartStateModel>
}
