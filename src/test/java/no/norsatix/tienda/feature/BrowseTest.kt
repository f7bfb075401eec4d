/*
 * Walks from the bottom bar's Products tab to the full product list of one category, then opens
 * the discounted and new lists by shop URL. Each settle returns the analytics screen the app
 * reports, so every step asserts both where it landed and which texts it shows. Finding "Show all"
 * depends on node order: nodes are scanned in tree order, so the first "Show all" after the Dairy
 * header belongs to Dairy.
 */
package no.norsatix.tienda.feature

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/** The products tab lists the shop's categories; a category's "Show all" opens its product list; the discounted and new lists open from the shop's links. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class BrowseTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aCategoryOpensItsProducts() {
        val activity = run.start()
        run.settle(activity)
        click(activity, "Products")
        assertEquals(run.app.getString(R.string.analytics_screen_categories), run.settle(activity))
        assertTrue(texts(activity).containsAll(listOf("Fruit and vegetables", "Dairy", "Bakery", "Pantry")))

        // the "Show all" button that follows the Dairy header
        val shown = nodes(activity)
        // indexOfFirst gives -1 if no Dairy header is shown, and drop(-1) throws, so a missing
        // header fails here rather than clicking another category's button.
        shown.drop(shown.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Dairy" } })
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Show all" } }
            .parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(run.app.getString(R.string.analytics_screen_product_category), run.settle(activity))
        val list = texts(activity)
        // Bananas must be missing, which shows that the list holds only Dairy's products and not
        // the whole catalogue.
        assertTrue(list.toString(), list.containsAll(listOf("Dairy", "Whole milk 1 l", "Butter 250 g", "Grated cheese 400 g")) && "Bananas" !in list)

        // the shop's links to its discounted and new products open those lists
        open(activity, run.app.shop.base + "/products/discounted/")
        assertEquals(run.app.getString(R.string.analytics_screen_product_discount), run.settle(activity))
        // Each list opened by link is checked both for one product it must hold and for Bananas,
        // which it must not, so a list showing the whole catalogue fails.
        assertTrue(texts(activity).toString(), "Crushed tomatoes 400 g" in texts(activity) && "Bananas" !in texts(activity))
        open(activity, run.app.shop.base + "/products/new/")
        assertEquals(run.app.getString(R.string.analytics_screen_product_new), run.settle(activity))
        assertTrue(texts(activity).toString(), "New products" in texts(activity) && "Tortillas 8 pcs" in texts(activity) && "Bananas" !in texts(activity))
    }
}
