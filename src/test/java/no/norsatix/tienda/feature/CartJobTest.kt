package no.norsatix.tienda.feature

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.core.view.allViews
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The shown Compose nodes (merged, as accessibility sees them) and their texts. */
private fun MainActivity.nodes(): List<SemanticsNode> =
    window.decorView.allViews.filterIsInstance<ViewRootForTest>().toList().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
private fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
    config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }
private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

/** J16: the home feed's buy button puts the product into the shop's cart; the Cart tab's badge counts it and the cart tab lists it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class CartJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theBuyButtonOnHomeFillsTheCart() {
        val activity = run.start()
        assertEquals("home", run.settle(activity))
        // the buy button that follows the Bananas row (product 101)
        val home = activity.nodes()
        home.drop(home.indexOfFirst { "Bananas" in it.texts() }).first { "Add one more" in it.texts() }.click()
        run.settle(activity)
        assertEquals(mapOf(101 to 1), syncedCart(run))

        val cartTab = activity.nodes().first { SemanticsProperties.Role in it.config && "Cart" in it.texts() }
        assertTrue(cartTab.texts().toString(), "1" in cartTab.texts())
        cartTab.click()
        assertEquals(run.app.getString(R.string.analytics_screen_cart), run.settle(activity))
        run.screenshot(activity, "J16-cart")
        assertTrue(activity.nodes().any { n -> n.texts().any { it.startsWith("Bananas") } })
    }
}
