/*
 * Starts the app on the shop's support address through AppRun and checks the in-app web view that
 * shows it: the URL it loads, how an intercepted link reaches the browser, and what messages
 * posted to its JavaScript bridge open. Each class builds its own AppRun and stops it in @After.
 * The two bridge tests share supportPage. It starts and settles the app, then takes the bridge
 * registered as "AndroidMessageHandler" from the shadow of the one WebView that webView finds in
 * the window.
 */
package no.norsatix.tienda.feature

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.allViews
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.feature.webview.ui.FunctionCallInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * A shop page the app has no screen for (support) opens in the in-app web view with the shop's URL; a video link on
 * it goes to the browser.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class WebPageJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aShopPageOpensInTheWebView() {
        val activity = run.start(run.app.shop.base + "/support/")
        // The value settle returns once the app is idle must be the web view's analytics screen
        // name, so the support path opened the web view screen and no other.
        assertEquals(run.app.getString(R.string.analytics_screen_webview), run.settle(activity))
        // Searches depth first: the view itself if it is a WebView, else the first match among a
        // group's children; a tree without one gives null, which the !! below turns into a
        // failure.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val web = find(activity.window.decorView)
        assertEquals(run.app.shop.base + "/support/", shadowOf(web!!).lastLoadedUrl)

        // a video link on the page is handed to the browser as a Custom Tab
        val video = "https://www.youtube.com/watch?v=support"
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, video))
        val opened = shadowOf(activity).nextStartedActivity
        // The CustomTabsIntent builder puts EXTRA_SESSION even without a session, so this extra
        // tells a Custom Tab from a plain VIEW intent.
        assertEquals(listOf(Intent.ACTION_VIEW, video, true), listOf(opened.action, opened.dataString, opened.hasExtra(CustomTabsIntent.EXTRA_SESSION)))
    }
}

/** The shown web view, once laid out (frames() lays the frames out). */
private fun webView(activity: MainActivity) = frames(activity).let { activity.window.decorView.allViews.filterIsInstance<WebView>().single() }

/** Opens the shop's support page in the web view; the page's message bridge. */
private fun AppRun.supportPage(): Pair<MainActivity, FunctionCallInterceptor> {
    val activity = start(app.shop.base + "/support/")
    settle(activity)
    // The cast fails the test when nothing, or another type, is registered under that name.
    return activity to shadowOf(webView(activity)).getJavascriptInterface("AndroidMessageHandler") as FunctionCallInterceptor
}

/** A page's "open-modal-url" opens on a web view screen of its own, over the page. (its own class: a second app start in one JVM finds the first start's Koin) */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class WebPageModalTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aModalPageOpensOnItsOwnScreen() {
        val (activity, bridge) = run.supportPage()
        // Taken before the message: with the modal screen up, webView sees only that screen's
        // WebView, since single() allows one, and this reference shows the page below kept its
        // support URL.
        val page = webView(activity)
        bridge.postMessage("""{"command":"open-modal-url","url":"${run.app.shop.base}/terms/","title":"Terms"}""")
        run.settle(activity)
        assertEquals(listOf(run.app.shop.base + "/terms/", run.app.shop.base + "/support/"), listOf(shadowOf(webView(activity)).lastLoadedUrl, shadowOf(page).lastLoadedUrl))
    }
}

/** A page's outside link opens once each time the page sends it. (its own class: a second app start in one JVM finds the first start's Koin) */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class WebPageCommandTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun anOutsideLinkOpensOnceEachTimeThePageSendsIt() {
        val (activity, bridge) = run.supportPage()
        // Drains the started-activity queue, so each call lists only what started since the
        // previous call, and the final check counts the resend alone.
        fun opened() = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString }.toList()
        val link = """{"command":"open-external-url","url":"https://example.org/terms"}"""
        bridge.postMessage(link)
        run.settle(activity)
        // the page going on to another address doesn't open the link again
        bridge.postMessage("""{"command":"open-url","url":"${run.app.shop.base}/support/faq/"}""")
        run.settle(activity)
        assertEquals(listOf("https://example.org/terms"), opened())
        // sent again, it opens again
        bridge.postMessage(link)
        run.settle(activity)
        assertEquals(listOf("https://example.org/terms"), opened())
    }
}
