/*
 * Walks the recipe lists one screen at a time, settling each step and checking it by the returned
 * analytics screen name or the shown texts. The same label, pasta, is first a tag on the kitchen
 * page and then the active filter's chip, so click's first match changes with the screen. The
 * local search helper types a query, settles and returns fresh texts.
 */
package no.norsatix.tienda.feature

import androidx.compose.ui.semantics.SemanticsActions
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

/**
 * From the kitchen tab, a recipe block's header opens its plan's recipe list; a recipe tag opens all recipes
 * filtered by that tag, and removing the filter chip shows all of them. A search narrows all recipes to its hits (or
 * says none are found), and clearing it brings them all back.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class RecipeListJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun planListAndFilteredAllRecipes() {
        val activity = run.start()
        run.settle(activity)
        click(activity, "Your kitchen")
        run.settle(activity)
        click(activity, "Dinner ideas")
        assertEquals(run.app.getString(R.string.analytics_screen_recipe_category), run.settle(activity))
        assertTrue(texts(activity).toString(), listOf("dinner-ideas", "Spaghetti al pomodoro", "Cheese quesadillas").all { it in texts(activity) })
        // Back goes through the dispatcher and returns to the kitchen page before the tags are
        // sought.
        activity.onBackPressedDispatcher.onBackPressed()
        run.settle(activity)
        // the tag groups follow the recipe blocks
        nodes(activity).last { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        run.settle(activity)
        click(activity, "pasta")
        assertEquals(run.app.getString(R.string.analytics_screen_recipes_all), run.settle(activity))
        assertTrue(texts(activity).toString(), "Spaghetti al pomodoro" in texts(activity) && "Cheese quesadillas" !in texts(activity))
        // the active filter's chip removes it
        click(activity, "pasta")
        run.settle(activity)
        assertTrue(texts(activity).toString(), listOf("Spaghetti al pomodoro", "Cheese quesadillas").all { it in texts(activity) })

        fun search(query: String): List<String> { type(activity, 0, query); run.settle(activity); return texts(activity) }
        search("quesa").let { assertTrue(it.toString(), "Cheese quesadillas" in it && "Spaghetti al pomodoro" !in it) }
        // A query with no hits must show the empty text and drop the earlier hit rather than keep
        // stale results.
        search("lasagne").let { assertTrue(it.toString(), "No recipes found" in it && "Cheese quesadillas" !in it) }
        search("").let { assertTrue(it.toString(), listOf("Spaghetti al pomodoro", "Cheese quesadillas").all { r -> r in it }) }
    }
}
