/*
 * Opens commercial list 2 by its shop link and checks, in one step, both the analytics screen the
 * app reports and the products it shows from the stub backend.
 */
package no.norsatix.tienda.feature

import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** A shop link to a commercial (sponsored) list opens the list's page with its products from the backend. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class, qualifiers = "w360dp-h1600dp")
class CommercialListTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aCommercialListLinkShowsTheList() {
        val activity = run.start("${run.app.shop.base}/commercial-lists/2")
        // settle returns the analytics screen name, which must be the list detail screen's name
        // from resources.
        assertEquals(run.app.getString(R.string.analytics_screen_commercial_list_detail), run.settle(activity))
        val shown = texts(activity)
        // list 2 is the bakery's sponsored list
        assertTrue(shown.toString(), "Sourdough bread" in shown && "Tortillas 8 pcs" in shown && "Bananas" !in shown)
    }
}
