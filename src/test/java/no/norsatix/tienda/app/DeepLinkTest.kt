package no.norsatix.tienda.app

import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** J3: the app opened with a shop link to a category shows that category's product list (resolved by the backend). */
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
    }
}
