/*
 * Places an order in the stub shop before the app starts, then opens the app straight onto the
 * shop's order-again link for that order. The test checks that the screen is tracked as the
 * last-order screen and that it shows the order's item count and product. It then taps the add-all
 * button and compares the cart the shop holds with the ordered quantities.
 */
package no.norsatix.tienda.feature

import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.stubserver.placeOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The last order's page, from the shop's order-again link, puts the whole order back into the cart. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class LastOrderTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theLastOrderGoesBackIntoTheCart() {
        val shop = run.app.shop
        // The cart change and the order placement run as one step under the shop state's lock, so
        // the order is made from the cart exactly as changed here.
        synchronized(shop.state) { shop.state.changeCart(301, 3); shop.placeOrder("Tuesday 10-12") }
        // the shop's "order again" link for the order, which its resolver maps to the last-order page
        val activity = run.start("${shop.base}/orders/100001/last-order/")
        assertEquals(run.app.getString(R.string.analytics_screen_use_last_order), run.settle(activity))
        assertTrue(orderWindowTexts().toString(), listOf("3 items from order 100001", "Sourdough bread").all { it in orderWindowTexts() })

        orderTap("Add all to cart")
        run.settle(activity)
        assertEquals(mapOf(301 to 3), syncedCart(run))
    }
}
