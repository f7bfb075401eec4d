/*
 * Seeds a list, opens the lists overview through the profile, then creates, renames and deletes
 * lists. At the end it checks both the screen and the titles the stub shop stores. The private
 * clickIn helper reaches a button belonging to one row of the overview when several rows show the
 * same button text. Typing and clicks are followed by run.settle, so each check reads the screen
 * as it is after that step.
 */
package no.norsatix.tienda.feature

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import android.widget.TextView
import androidx.core.view.allViews
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.stubserver.ShopList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Clicks the node with [text] in the row that shows [row] (the last such node before the row's title). */
private fun clickIn(activity: MainActivity, text: String, row: String) {
    // Nodes are taken in the order nodes returns, and a row's buttons are expected to come before
    // its title in that order.
    val all = nodes(activity)
    val hasText = { n: SemanticsNode, t: String -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == t } }
    // take throws on a negative count, so a row text that never shows fails here with
    // IllegalArgumentException. If no matching node comes before the row, last throws
    // NoSuchElementException.
    var node: SemanticsNode? = all.take(all.indexOfFirst { hasText(it, row) }).last { hasText(it, text) }
    // Climbs from the text node to the first ancestor with an OnClick action. A null means no
    // ancestor had one, and the !! below then fails the test.
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** The shopping-list overview (from the profile) lists the shop's lists; a list is created, renamed and deleted there. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class ShopListJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun createRenameAndDeleteLists() {
        val state = run.app.shop.state
        synchronized(state) { state.lists[1] = ShopList(1, "Weekend", null, linkedMapOf(101 to 2, 201 to 1)); state.nextList = 2 }
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        run.settle(activity)
        click(activity, "Kari")
        run.settle(activity)
        click(activity, "Show lists")
        run.settle(activity)
        // 3 items is the seeded quantities summed: 2 of product 101 plus 1 of product 201.
        assertTrue(texts(activity).toString(), listOf("Weekend", "3 items").all { it in texts(activity) })
        click(activity, "New shopping list")
        run.settle(activity)
        type(activity, "Taco night")
        run.settle(activity)
        click(activity, "Save")
        run.settle(activity)
        // back on the overview, which lists the new list the shop now holds
        assertTrue(texts(activity).toString(), "Taco night" in texts(activity))
        clickIn(activity, "Edit", "Weekend")
        run.settle(activity)
        type(activity, "Weekend brunch")
        click(activity, "Save")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "Weekend brunch" in texts(activity))
        clickIn(activity, "Remove", "Taco night")
        run.settle(activity)
        // the question's "Delete" button
        ShadowDialog.getLatestDialog().window!!.decorView.allViews.filterIsInstance<TextView>().first { it.text == "Delete" }.performClick()
        run.settle(activity)
        assertTrue("Taco night" !in texts(activity))
        // Only the renamed list is left in the shop's state, so both the rename and the delete
        // reached the shop, not just the screen.
        assertEquals(listOf("Weekend brunch"), synchronized(state) { state.lists.values.map { it.title } })
    }
}
