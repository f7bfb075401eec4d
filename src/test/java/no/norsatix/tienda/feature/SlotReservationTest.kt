package no.norsatix.tienda.feature

import java.time.LocalDate
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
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
 * J30: the shop's slot-picker link opens the onboarding sheet with the delivery times; the reserve link's sheet
 * reserves the picked time at the shop, and the cancel link's sheet cancels that reservation.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class SlotReservationTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aSlotIsReservedAndCancelled() {
        val shop = run.app.shop
        val day = LocalDate.now().plusDays(2)
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        open(activity, "${shop.base}/slot-picker-onboarding")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "$day 17:00-19:00" in texts(activity))

        open(activity, "${shop.base}/reserve-slot")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "Reserve a delivery time" in texts(activity))
        click(activity, "$day, 17:00-19:00"); run.settle(activity)
        click(activity, "Reserve")
        run.settle(activity)
        assertEquals("$day 17:00-19:00", synchronized(shop.state) { shop.state.reservedSlot })

        open(activity, "${shop.base}/cancel-slot")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "Cancel your reservation?" in texts(activity))
        click(activity, "Cancel reservation")
        run.settle(activity)
        assertEquals(null, synchronized(shop.state) { shop.state.reservedSlot })
    }
}
