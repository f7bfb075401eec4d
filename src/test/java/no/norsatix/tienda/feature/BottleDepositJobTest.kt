/*
 * Places an order in the stub shop before the app starts, then opens the bottle-deposit page by
 * its shop link and checks the listing. The cart change and the order run under the shop state's
 * lock and before start, so the page's first load already sees the order.
 */
package no.norsatix.tienda.feature

import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.stubserver.placeOrder
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The bottle-deposit page, opened from the shop's link, lists the deposits registered with the shopper's orders. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class BottleDepositJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theBottleDepositsOfTheOrdersAreListed() {
        val shop = run.app.shop
        // Product 301, quantity 3. The timestamp passed to placeOrder is the one the page groups
        // under a month heading.
        synchronized(shop.state) { shop.state.changeCart(301, 3); shop.placeOrder("2026-12-08T10:00:00Z") }
        val activity = run.start(shop.base + "/bottle-deposits/")
        run.settle(activity)
        // the order's deposit, under its month
        assertTrue(texts(activity).toString(), listOf("December 2026", "Registered", "Bottle deposits").all { it in texts(activity) })
    }
}
