package no.norsatix.tienda.feature

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/** The home tab shows the blocks the shop sends for this shopper (with "Buy again" after an order); a block's link opens its target; the search bar's scanner icon opens the scanner. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class, qualifiers = "h1600dp")
class HomeFeedTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theHomeFeedShowsTheShopsBlocks() {
        val shop = run.app.shop
        synchronized(shop.state) { shop.state.changeCart(301, 1); shop.placeOrder("Tuesday 10-12") }
        val activity = run.start()
        assertEquals(run.app.getString(R.string.analytics_screen_home), run.settle(activity))
        val shown = texts(activity)
        val blocks = listOf("Welcome", "Popular now", "Bananas", "Buy again", "Sourdough bread", "Dinner ideas", "Cheese quesadillas")
        assertTrue(shown.toString(), shown.containsAll(blocks))

        // the search bar's scanner icon opens the barcode scanner
        var scan = nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Scan barcode") }
        while (SemanticsActions.OnClick !in scan.config) scan = scan.parent!!
        scan.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(run.app.getString(R.string.analytics_screen_barcode), run.settle(activity))
        activity.onBackPressedDispatcher.onBackPressed(); run.settle(activity)

        // the carousel's header links to the products page
        click(activity, "Popular now")
        assertEquals(run.app.getString(R.string.analytics_screen_categories), run.settle(activity))
        assertTrue(texts(activity).contains("Dairy"))
    }
}
