package no.norsatix.tienda.app

import android.app.Instrumentation
import android.content.Intent
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.feature.texts
import no.norsatix.tienda.feature.type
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
 * J3: the app opened with a shop link to a category shows that category's product list (resolved by the backend); the
 * launcher's search-recipe shortcut opens the search on recipes.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class DeepLinkTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun categoryLinkOpensTheCategoryList() {
        val activity = run.start("${run.app.shop.base}/products/dairy")
        assertEquals(run.app.getString(R.string.analytics_screen_product_category), run.settle(activity))

        // the shortcut reaches the running (single-top) activity; a query there finds recipes only
        Instrumentation().callActivityOnNewIntent(activity, Intent(run.app.getString(R.string.intent_action_search_recipe)))
        run.settle(activity)
        type(activity, 0, "spaghetti")
        run.settle(activity)
        val shown = texts(activity)
        assertTrue(shown.toString(), "Spaghetti al pomodoro" in shown && "Spaghetti 500 g" !in shown)
    }
}
