package no.norsatix.tienda.feature

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** J48: a shop page the app has no screen for (support) opens in the in-app web view with the shop's URL. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class WebPageJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aShopPageOpensInTheWebView() {
        val activity = run.start(run.app.shop.base + "/support/")
        assertEquals(run.app.getString(R.string.analytics_screen_webview), run.settle(activity))
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val web = find(activity.window.decorView)
        assertEquals(run.app.shop.base + "/support/", shadowOf(web!!).lastLoadedUrl)
    }
}
