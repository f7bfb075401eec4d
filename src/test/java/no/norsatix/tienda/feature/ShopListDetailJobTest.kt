/*
 * Seeds one shopping list in the stub shop's state, logs in and walks from the profile to that
 * list's detail. It then checks the detail's count and total, the cart synced after Buy all, and a
 * suggestion added to the list. The seeded quantities, 2 of product 101 and 1 of product 201, give
 * the 3 items in the header, and one more product of quantity 1 gives 4.
 */
package no.norsatix.tienda.feature

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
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

/**
 * A list's detail (from the lists overview) shows its products and total; "Buy all" puts them into the shop's cart;
 * "Add" shows the shop's suggestions for the list, and one added there is on the list and in its detail.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class ShopListDetailJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun buyTheListAndAddASuggestion() {
        val state = run.app.shop.state
        // nextList is set past the seeded id 1, so the next list id follows the seeded one.
        synchronized(state) { state.lists[1] = ShopList(1, "Weekend", null, linkedMapOf(101 to 2, 201 to 1)); state.nextList = 2 }
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        run.settle(activity)
        click(activity, "Kari")
        run.settle(activity)
        click(activity, "Show lists")
        run.settle(activity)
        click(activity, "Weekend")
        assertEquals(run.app.getString(R.string.analytics_screen_shop_list_detail), run.settle(activity))
        assertTrue(texts(activity).toString(), listOf("3 items • Total 72,20 kr", "Bananas", "Whole milk 1 l").all { it in texts(activity) })

        click(activity, "Buy all")
        run.settle(activity)
        // The synced cart holds exactly the list's product ids and quantities, with nothing more.
        assertEquals(mapOf(101 to 2, 201 to 1), syncedCart(run))

        click(activity, "Add")
        run.settle(activity)
        // suggestions from the list's categories, not yet on it
        assertTrue(texts(activity).toString(), listOf("Suggestions", "Tomatoes", "Yellow onions").all { it in texts(activity) })
        // Finds the first node whose text contains Tomatoes and keeps it and every node after it.
        // From there it takes the first Add product node and invokes its nearest ancestor that has
        // an OnClick action, because the content-description node need not carry the click itself.
        nodes(activity).let { n -> n.drop(n.indexOfFirst { "Tomatoes" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }) }
            .first { "Add product" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .let { n -> generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config } }.config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(activity)
        activity.onBackPressedDispatcher.onBackPressed()
        run.settle(activity)
        // The items are copied into a HashMap inside the lock, so the comparison runs on a
        // snapshot. Map equality ignores order, so the linked order of the seeded map does not
        // matter.
        assertEquals(mapOf(101 to 2, 201 to 1, 102 to 1), synchronized(state) { HashMap(state.lists[1]!!.items) })
        assertTrue(texts(activity).toString(), "4 items • Total 104,70 kr" in texts(activity))
    }
}
