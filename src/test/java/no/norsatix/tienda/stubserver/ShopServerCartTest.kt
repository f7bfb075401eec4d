package no.norsatix.tienda.stubserver

import kotlinx.coroutines.runBlocking
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.CartApi
import no.norsatix.tienda.api.endpoint.DinnerApi
import no.norsatix.tienda.api.endpoint.OrdersApi
import no.norsatix.tienda.api.endpoint.ProductApi
import no.norsatix.tienda.api.endpoint.ShopListApi
import no.norsatix.tienda.api.endpoint.SlotPickerApi
import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.api.model.cart.CartItemAddWrapper
import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.api.model.dinner.PaginatedDinnersResponseDto
import no.norsatix.tienda.api.model.orders.OrderListingDto
import no.norsatix.tienda.api.model.search.SearchResult
import no.norsatix.tienda.api.model.search.SearchResultMixedItemDto
import no.norsatix.tienda.api.model.shoplist.ShopListBody
import no.norsatix.tienda.analytics.events.dinner.DinnerDto
import no.norsatix.tienda.di.createRetrofit
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stand-in shop backend keeps the state the app's own endpoints change: the cart, then the orders. */
class ShopServerCartTest {
    private val server = ShopServer()
    private val base = server.start()
    private val retrofit = createRetrofit(base, OkHttpClient())
    private val cartApi = retrofit.create(CartApi::class.java)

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

    @Test
    fun anOrderPlacedInTheWebCheckoutShowsInTheOrderList() = runBlocking {
        cartApi.addCartItem(CartItemAddWrapper(listOf(CartItemToAddDto(productID = 301, quantity = 3))), null)
        retrofit.create(SlotPickerApi::class.java).reserveDeliverySlot("1")
        OkHttpClient().newCall(Request.Builder().url("$base/api/v1/r/checkout/place-order/").post(FormBody.Builder().build()).build()).execute().close()

        val orders = (retrofit.create(OrdersApi::class.java).getOrders("/api/v1/orders/") as NetworkResponse.Success<OrderListingDto>).data
        assertEquals(135.0, orders.results.single().orders.single().grossAmount!!, 0.001)
        assertEquals(0, (cartApi.getCart(null) as NetworkResponse.Success<CartDto>).data.quantityCount)
    }

    @Test
    fun mixedSearchSectionsDecodeAsTheirKinds() = runBlocking {
        val result = retrofit.create(ProductApi::class.java).searchMixed("tomatoes", page = 1, size = 10)

        val sections = ((result as NetworkResponse.Success<SearchResult>).data as SearchResult.SearchResultMixedDto).items
        val products = sections.filterIsInstance<SearchResultMixedItemDto.ProductsMixedResult>().single()
        assertEquals(listOf(102, 402), products.items.map { it.attributes.productId })
        assertEquals(1, sections.filterIsInstance<SearchResultMixedItemDto.RecipesMixedResult>().size)
    }

    @Test
    fun aNewDinnerListShowsInTheDinnerBank() = runBlocking {
        retrofit.create(ShopListApi::class.java).createList(ShopListBody("Taco Friday", isDinner = true))

        val bank = (retrofit.create(DinnerApi::class.java).getDinnerBank(null, null) as NetworkResponse.Success<PaginatedDinnersResponseDto>).data
        assertEquals("Taco Friday", (bank.results!!.single() as DinnerDto.DinnerListValue).value.title)
    }
}
