/*
 * Covers the dinner bank and dinner builder against the stub shop. openDinnerBank seeds one dinner
 * list, starts the app, logs in and taps through the kitchen tab to the bank, settling after each
 * step so the next click finds its text. The first test adds a liked recipe and a placed order,
 * then checks the bank's filter, a refused save and its retry, adding a suggested product, and a
 * successful save reflected in both the shop state and the screen. It ends by opening the
 * ordered-dinners link. The second test takes the dinner out of the shop state between opening it
 * and editing it, so the builder's load fails, then puts it back before the retry.
 */
package no.norsatix.tienda.feature

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.stubserver.ShopList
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

/** Starts the app with the dinner list "Taco Friday" at the shop, logs Kari in and opens her dinner bank. */
private fun openDinnerBank(run: AppRun): MainActivity {
    val state = run.app.shop.state
    // The dinner has two products, one of each. The "2 items" check after the retry relies on
    // this. nextList = 2 makes the dinner created by the builder get key 2, which the test later
    // reads.
    synchronized(state) { state.lists[1] = ShopList(1, "Taco Friday", null, linkedMapOf(302 to 1, 203 to 1), isDinner = true); state.nextList = 2 }
    val activity = run.start()
    run.settle(activity)
    logIn(run)
    run.settle(activity)
    click(activity, "Your kitchen")
    run.settle(activity)
    click(activity, "Your dinners")
    run.settle(activity)
    return activity
}

/**
 * The kitchen tab's "Your dinners" (dinner bank) shows the user's dinner lists and liked recipes, its "My dinners"
 * filter keeps the dinner lists only, and "New dinner" opens the dinner builder, whose Save creates the dinner at the shop
 * (one without a name is refused) and shows it in the dinner bank; the shop's link opens the ordered dinners.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class DinnerJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun dinnerBankAndBuilder() {
        val state = run.app.shop.state
        synchronized(state) {
            // Adds a liked recipe, which the bank is expected to show among the dinners and the
            // "My dinners" filter is expected to hide.
            state.likedRecipes += 2
            // Both the cart change and the order are made while the state's lock is held.
            state.changeCart(401, 1, 1); run.app.shop.placeOrder("Tuesday 10-12") // an order with a recipe's spaghetti
        }
        val activity = openDinnerBank(run)
        assertTrue(texts(activity).toString(), listOf("Taco Friday", "Cheese quesadillas", "New dinner").all { it in texts(activity) })
        click(activity, "My dinners")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "Taco Friday" in texts(activity) && "Cheese quesadillas" !in texts(activity))

        click(activity, "New dinner")
        // The settle result equals the builder's analytics name, so "New dinner" opened the
        // builder.
        assertEquals(run.app.getString(R.string.analytics_screen_recipe_dinner_builder), run.settle(activity))
        // the shop refuses a dinner without a name, which the builder tells
        click(activity, "Save")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "Something went wrong" in texts(activity))
        // Try again returns to the builder form, so the name field is there for the type call that
        // follows.
        click(activity, "Try again")
        run.settle(activity)
        // The name goes into the first node with SetText, which on the builder is the name field.
        type(activity, "Tomato soup Tuesday")
        run.settle(activity)
        // the suggestions for the name hold Tomatoes
        scrollTo("Tomatoes")
        val shown = nodes(activity)
        // Looks only at nodes after the "Tomatoes" text and takes the first clickable one whose
        // content descriptions include exactly "Add product". This relies on a row's add button
        // coming after its label in nodes' order.
        shown.drop(shown.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Tomatoes" } })
            .first { n -> SemanticsActions.OnClick in n.config && "Add product" in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(activity)
        // There is no settle here, because the settle inside the next assertion waits for the save
        // and the navigation back.
        click(activity, "Save")
        // back in the kitchen once the shop has the new dinner
        assertEquals(run.app.getString(R.string.analytics_screen_recipes), run.settle(activity))
        // Both titles are read under the lock, in the map's order: the seeded dinner, then the new
        // one.
        assertEquals(listOf("Taco Friday", "Tomato soup Tuesday"), synchronized(state) { state.lists.values.map { it.title } })
        // The new dinner, under key 2, holds exactly the one product added from the suggestions,
        // with quantity 1.
        assertEquals(mapOf(102 to 1), state.lists.getValue(2).items)
        // the builder's result reloads the dinner bank, which lists it among the dinners at once
        assertTrue(texts(activity).toString(), "Tomato soup Tuesday" in texts(activity))

        // the shop's link to the ordered dinners lists the order's recipe
        open(activity, run.app.shop.base + "/ordered-dinners/")
        run.settle(activity)
        assertTrue(texts(activity).toString(), listOf("Ordered dinners", "Order 100001", "Spaghetti al pomodoro").all { it in texts(activity) })
    }
}

/** Editing a dinner whose details the shop can't give shows the error, and its retry loads the dinner. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class DinnerEditErrorTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun editingADinnerThatFailsToLoadShowsTheError() {
        val state = run.app.shop.state
        val activity = openDinnerBank(run)
        // The dinner's detail loads while the shop still has it, so only the later edit load
        // fails.
        click(activity, "Taco Friday")
        run.settle(activity)
        // the shop loses the dinner until the retry
        val taco = synchronized(state) { state.lists.remove(1)!! }
        click(activity, "Edit")
        assertEquals(run.app.getString(R.string.analytics_screen_recipe_dinner_builder), run.settle(activity))
        // The failed load shows the retry and not the form, so Save is absent.
        assertTrue(texts(activity).toString(), "Try again" in texts(activity) && "Save" !in texts(activity))
        // The same object is put back under the same key, so the retry loads the seeded dinner
        // unchanged.
        synchronized(state) { state.lists[1] = taco }
        click(activity, "Try again")
        run.settle(activity)
        assertTrue(texts(activity).toString(), listOf("Taco Friday", "2 items", "Save").all { it in texts(activity) })
    }
}
