package no.norsatix.tienda.feature

import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.stubserver.Address
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * J31: the shop's regular-deliveries link opens the intro; "Set up" opens the form with Kari's address, the delivery
 * time picked on the slot picker comes back to the form, and "Confirm" stores the recurring delivery and shows its summary.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class RecurringDeliveryTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aRecurringDeliveryIsSetUp() {
        val shop = run.app.shop
        synchronized(shop.state) { shop.state.addresses[1] = Address(1, "Storgata 1", "0155", "Oslo"); shop.state.nextAddress = 2 }
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        open(activity, "${shop.base}/recurring-deliveries")
        assertEquals(run.app.getString(R.string.analytics_screen_regular_deliveries_intro), run.settle(activity))
        click(activity, "Set up")
        assertEquals(run.app.getString(R.string.analytics_screen_regular_deliveries_setup_main), run.settle(activity))
        click(activity, "Select")
        run.settle(activity)
        click(activity, "Tuesday"); run.settle(activity)
        click(activity, "17:00-19:00"); run.settle(activity)
        click(activity, "Select")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "Tuesday 17:00-19:00" in texts(activity))
        click(activity, "Confirm")
        run.settle(activity)

        // Tuesday, the 17-19 template, Storgata 1, every week
        assertEquals(listOf(2, 2, 1, 1), synchronized(shop.state) { shop.state.recurring?.toList() })
        assertTrue(texts(activity).toString(), listOf("Summary", "Tuesday", "17:00-19:00", "Storgata 1, 0155 Oslo").all { it in texts(activity) })
    }
}
