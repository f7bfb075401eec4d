/*
 * Opens a gift card from its link, checks the details shown before activation, activates it, and
 * checks both the confirmation on screen and the activated flag in the shop state.
 */
package no.norsatix.tienda.feature

import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** A gift card's link shows its details, and activating it registers it with the shop. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class GiftCardJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aGiftCardIsActivatedFromItsLink() {
        val state = run.app.shop.state
        // The app starts straight from the gift card's link, so no other screen is visited first.
        val activity = run.start(run.app.shop.base + "/giftcards/GC1000/")
        run.settle(activity)
        assertTrue(texts(activity).toString(), listOf("GC1000", "500,00 kr", "Not activated").all { it in texts(activity) })
        clickLast(activity, "Activate card")
        run.settle(activity)
        // Both the confirmation and the new status must be on screen after activation.
        assertTrue(texts(activity).toString(), "Gift card activated" in texts(activity) && "Active" in texts(activity))
        assertTrue(state.giftCards.getValue("GC1000").activated)
    }
}
