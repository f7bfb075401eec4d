package no.norsatix.tienda.feature

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.data.repository.orders.OrdersRepository
import no.norsatix.tienda.stubserver.placeOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** A logged-in user's orders, from the profile tab's orders row to the order list the app wires. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class OrdersJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theOrderListShowsThePlacedOrders() {
        val shop = run.app.shop
        synchronized(shop.state) { shop.state.changeCart(301, 3); shop.placeOrder("Tuesday 10-12") }
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        run.settle(activity)
        click(activity, "Kari")
        run.settle(activity)
        click(activity, "Show orders")

        assertEquals(run.app.getString(R.string.analytics_screen_order_list), run.settle(activity))
        val shown = texts(activity)
        // the placed order's delivery slot and total (3 x 45 kr)
        assertTrue(shown.toString(), "Tuesday 10-12" in shown && "135,00 kr" in shown)
        // loading the first page again (a refresh) gives that page once, not twice
        val orders = GlobalContext.get().get<OrdersRepository>()
        assertEquals(1, runBlocking { orders.getOrders(); orders.getOrders(); orders.ordersState.first() }.getDataOrNull()!!.results.size)
    }
}
