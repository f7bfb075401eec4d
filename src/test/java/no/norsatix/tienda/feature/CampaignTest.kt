/*
 * Starts the app on an editorial page link, then delivers a second link through onNewIntent to the
 * activity already running, as a link opened while the app is open would arrive. Each page is
 * judged only by the texts it shows after the app settles.
 */
package no.norsatix.tienda.feature

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * A shop link to an editorial page opens it with its Sanity content (heading, product block, call to action);
 * a campaign link opened next, while the app runs, shows the campaign's products.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class, qualifiers = "w360dp-h1600dp")
class CampaignTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun editorialAndCampaignLinksOpenTheirPages() {
        val activity = run.start("${run.app.shop.base}/page/dairy")
        run.settle(activity)
        var shown = texts(activity)
        assertTrue(shown.toString(), listOf("All about dairy", "Our picks", "Whole milk 1 l", "Grated cheese 400 g", "All of Dairy").all { it in shown })

        // callActivityOnNewIntent hands the intent to the same activity instance instead of
        // starting a new one, so the running app's link handling is what is checked.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
            Intent(Intent.ACTION_VIEW, Uri.parse("${run.app.shop.base}/campaign/spring")))
        run.settle(activity)
        shown = texts(activity)
        // the campaign's products: those under 30 kr
        assertTrue(shown.toString(), listOf("Bananas", "Whole milk 1 l", "Crushed tomatoes 400 g").all { it in shown } && "Grated cheese 400 g" !in shown)
    }
}
