package no.norsatix.tienda.stubserver

import kotlinx.coroutines.runBlocking
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.CartApi
import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.api.model.cart.CartItemAddWrapper
import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.di.createRetrofit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stand-in shop backend keeps the cart the app's own CartApi changes. */
class ShopServerCartTest {
    private val server = ShopServer()
    private val cartApi = createRetrofit(server.start(), OkHttpClient()).create(CartApi::class.java)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun addedItemsShowInTheCartUntilRemoved() = runBlocking {
        cartApi.addCartItem(CartItemAddWrapper(listOf(CartItemToAddDto(productID = 201, quantity = 2))), null)

        val cart = (cartApi.getCart(null) as NetworkResponse.Success<CartDto>).data
        assertEquals(listOf(201 to 2), cart.cartItems!!.map { it.product!!.productId to it.quantity })
        assertEquals(2, cart.quantityCount)

        cartApi.addCartItem(CartItemAddWrapper(listOf(CartItemToAddDto(productID = 201, quantity = -2))), null)
        assertEquals(0, (cartApi.getCart(null) as NetworkResponse.Success<CartDto>).data.cartItems!!.size)
    }
}
