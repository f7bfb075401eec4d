/*
 * Starts the app and taps the kitchen tab. It checks, by the analytics screen name run.settle
 * returns, that the recipes screen is shown, and that its texts include a recipe block title and
 * two of the stub shop's recipes.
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

/** The kitchen tab of the bottom bar opens the recipe inspiration page with the shop's recipe blocks. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class RecipeJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theKitchenTabShowsRecipes() {
        val activity = run.start()
        run.settle(activity)
        click(activity, "Your kitchen")
        val screen = run.settle(activity)
        assertEquals(run.app.getString(R.string.analytics_screen_recipes), screen)
        val shown = texts(activity)
        // The message lists every shown text, so a failure shows what the screen had instead.
        assertTrue(shown.toString(), listOf("Dinner ideas", "Spaghetti al pomodoro", "Cheese quesadillas").all { it in shown })
    }
}
