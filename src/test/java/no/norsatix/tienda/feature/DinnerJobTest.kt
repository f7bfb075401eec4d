package no.norsatix.tienda.feature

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
 * J24: the kitchen tab's "Your dinners" (dinner bank) shows the user's dinner lists and liked recipes, its "My dinners"
 * filter keeps the dinner lists only, and "New dinner" opens the dinner builder, whose Save creates the dinner at the shop.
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
        synchronized(state) { state.likedRecipes += 2; state.lists[1] = ShopList(1, "Taco Friday", null, linkedMapOf(302 to 1, 203 to 1), isDinner = true); state.nextList = 2 }
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        run.settle(activity)
        click(activity, "Your kitchen")
        run.settle(activity)
        click(activity, "Your dinners")
        run.settle(activity)
        assertTrue(texts(activity).toString(), listOf("Taco Friday", "Cheese quesadillas", "New dinner").all { it in texts(activity) })
        click(activity, "My dinners")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "Taco Friday" in texts(activity) && "Cheese quesadillas" !in texts(activity))

        click(activity, "New dinner")
        assertEquals(run.app.getString(R.string.analytics_screen_recipe_dinner_builder), run.settle(activity))
        type(activity, "Pizza night")
        run.settle(activity)
        click(activity, "Save")
        // back in the kitchen once the shop has the new list
        assertEquals(run.app.getString(R.string.analytics_screen_recipes), run.settle(activity))
        assertEquals(listOf("Taco Friday", "Pizza night"), synchronized(state) { state.lists.values.map { it.title } })
    }
}
