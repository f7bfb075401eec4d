/*
 * Drives the real CartServiceImpl, with a real CartDataSource and a Retrofit CartApi pointed at a
 * local ShopServer, through quantity changes, a removal with restore, and cart validation. Setup
 * runs in property initialisers in a fixed order. Koin gets a SharedPreferenceHelper first, the
 * server is started to give the API its base URL, and the service is built. The test then waits
 * until the service's collectors are subscribed before announcing AppReady. After each action,
 * awaitCart polls cartState while running the main looper, so assertions only see a settled
 * success state.
 */
package no.norsatix.tienda.data

import android.os.Looper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.api.endpoint.CartApi
import no.norsatix.tienda.api.model.cart.CartErrorType
import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.core.helper.AppEventsHelper
import no.norsatix.tienda.core.helper.ResourceHelperImpl
import no.norsatix.tienda.data.model.event.ConfigEvent
import no.norsatix.tienda.data.repository.cart.CartDataSource
import no.norsatix.tienda.data.repository.cart.CartServiceImpl
import no.norsatix.tienda.data.repository.cart.CartStateModel
import no.norsatix.tienda.data.repository.cart.CartStateSuccess
import no.norsatix.tienda.data.repository.cart.toCartId
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelperImpl
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver
import no.norsatix.tienda.di.createRetrofit
import no.norsatix.tienda.stubserver.ShopServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Cart amount changes and validation through the real CartServiceImpl, against a local ShopServer. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CartServiceTest {
    private val server = ShopServer()
    private val app = RuntimeEnvironment.getApplication()
        .also { app -> startKoin { modules(module { single<SharedPreferenceHelper> { SharedPreferenceHelperImpl(app) } }) } }
    /**
     * The extra buffer of 200 lets tryEmit hand events to subscribed collectors without
     * suspending. An event emitted while nobody collects is dropped, which is why setup waits for
     * subscribers first.
     */
    private val events = AppEventsHelper(events = MutableSharedFlow(extraBufferCapacity = 200))
    private val observer = ApplicationLifeCycleObserver(events)
    private val cartApi = createRetrofit(server.start(), OkHttpClient()).create(CartApi::class.java)
    private val service = CartServiceImpl(
        CartDataSource(app, cartApi, observer), observer, flowOf(null),
        object : AnalyticsHelper { override var screenName: String? = null; override fun track(vararg events: Event) {} },
        events, ResourceHelperImpl(app, { "en" }, { "no" }, { false }),
    ).also {
        // amount changes are dropped until the service's own loops listen, as in the app, where they start long before a tap
        runBlocking {
            // Both subscriptions must appear within 5 seconds, or constructing the test class
            // fails with a timeout.
            withTimeout(5_000) {
                events.events.subscriptionCount.first { n -> n >= 1 }
                it.cartWorker.subscriptionCount.first { n -> n >= 1 }
            }
        }
        // Emitted only after the waits, so it reaches the service's collectors.
        events.events.tryEmit(ConfigEvent.AppReady(showSplash = false))
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /**
     * The quantity is the change to apply, so a negative value asks for a decrease. The cart id
     * does not depend on it: the lookup below uses item(1).toCartId() for an entry holding 3.
     */
    private fun item(quantity: Int) = CartItemToAddDto(productID = 201, quantity = quantity, productPrice = 22.40, productName = "Whole milk 1 l")

    /** Parts of the cart path finish on the main looper, which Robolectric runs only when the test idles it. */
    private fun awaitCart(check: (CartStateModel) -> Boolean): CartStateModel {
        // Polls for up to 10 seconds. Each round runs pending main-looper tasks and returns the
        // current state if it is a CartStateSuccess that passes check; otherwise it sleeps 20 ms.
        // On timeout the failure message shows the last state seen.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            service.cartState.value.takeIf { it is CartStateSuccess && check(it) }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("cart state: ${service.cartState.value}")
    }

    @Test
    fun amountChangesReachTheCartAndARemovalCanBeUndone() {
        awaitCart { it.currentCart?.summaryLines != null } // the cart as the shop first sent it, not the empty default
        service.increaseQuantity(item(2))
        awaitCart { it.currentCart?.quantityCount == 2 }
        // Quantities add up: 2 and then 1 give a quantityCount of 3, and the same 3 is stored
        // under the product's cart id.
        service.increaseQuantity(item(1))
        val state = awaitCart { it.currentCart?.quantityCount == 3 }
        assertEquals(3, state.currentCartQuantity!![item(1).toCartId()])

        // taking all three away empties the cart and lists the product as just removed
        service.decreaseQuantity(item(-3))
        awaitCart { it.currentCart?.quantityCount == 0 }
        // Product 201 is the only entry in deletedItems, which is what restoreItems brings back.
        assertEquals(listOf(201), service.deletedItems.value.map { it.productId })

        service.restoreItems()
        awaitCart { it.currentCart?.quantityCount == 3 }
    }

    @Test
    fun validationFailsForAnEmptyCartAndPassesWithItems() = runBlocking {
        awaitCart { it.currentCart?.summaryLines != null } // the cart as the shop first sent it, not the empty default
        // An empty cart is not valid and yields one error of type EMPTY_CART. single() fails the
        // test if there are none or several.
        val empty = service.validateCart()
        assertFalse(empty.isValid)
        assertEquals(CartErrorType.EMPTY_CART, empty.errors!!.single().errorType)

        service.increaseQuantity(item(1))
        awaitCart { it.currentCart?.quantityCount == 1 }
        assertTrue(service.validateCart().isValid)
    }
}
