package no.norsatix.tienda.feature

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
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

/** With the shop's `favorites_tab` experiment on, the "For you" tab shows the shop's sections and their blocks (a grid's last, shorter row with tiles as wide as a full row's). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class, qualifiers = "w360dp-h1600dp")
class ForYouTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun forYouTabShowsSectionsAndBlocks() {
        val shop = run.app.shop
        synchronized(shop.state) { shop.state.forYouTab = true; shop.state.changeCart(402, 2); shop.placeOrder("Tuesday 10-12") }
        val activity = run.start()
        run.settle(activity)
        click(activity, texts(activity).first { it.startsWith("For you at") })
        run.settle(activity); texts(activity); run.settle(activity) // the pager page composes on the texts read, its blocks a settle later
        val bought = texts(activity)
        assertTrue(bought.toString(), bought.containsAll(listOf("Bought before", "Popular", "For you", "Crushed tomatoes 400 g")))
        fun tileWidth(name: String): Float {
            var n = nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == name } }
            while (SemanticsActions.OnClick !in n.config) n = n.parent!!
            return n.boundsInRoot.width
        }
        val alone = tileWidth("Crushed tomatoes 400 g")
        click(activity, "Popular")
        run.settle(activity); texts(activity); run.settle(activity)
        val popular = texts(activity)
        assertTrue(popular.toString(), "Bananas" in popular && "Crushed tomatoes 400 g" !in popular)
        assertEquals(tileWidth("Bananas"), alone, 1f) // the one bought tile is as wide as each of a full row's two
    }
}
