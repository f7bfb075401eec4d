/*
 * Follows checkout from the cart into the web checkout and back. After logging in, the cart is
 * filled on the stub shop under its lock, so the cart screen shows the shop's contents. After "Go
 * to payment", the WebView loads only once it is laid out, so the test pumps the main looper until
 * a URL is recorded. It then inspects the shadow WebView: the URL loaded, the session cookie sent,
 * the JavaScript interface and how the client treats a payment link. Finally it calls the bridge
 * object directly with the page's messages and reads the Cart tab's badge from the merged
 * semantics tree.
 */
package no.norsatix.tienda.feature

import android.content.pm.PackageInfo
import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.feature.webview.ui.FunctionCallInterceptor
import no.norsatix.tienda.stubserver.placeOrder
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
import java.time.Duration

/**
 * A logged-in user's "Go to checkout" in the cart shows the checkout recommendations (products not yet in the
 * cart) and the cart total; "Go to payment" opens the shop's web checkout in the WebView with the user's session and
 * the page's message bridge; the page's Vipps link hands the payment to the Vipps app. Once the order is placed, the
 * page's "checkout-completed" message refreshes the app's cart: the Cart tab's badge drops the checked-out items.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class, qualifiers = "w360dp-h1600dp")
class CheckoutTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun checkoutGoesFromTheCartToTheWebCheckout() {
        val shop = run.app.shop
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        run.settle(activity)
        // Quantity 2 of product 201, which is the count the badge must lose at the end.
        synchronized(shop.state) { shop.state.changeCart(201, 2) }
        click(activity, "Cart")
        run.settle(activity)
        click(activity, "Go to checkout")
        run.settle(activity)
        val shown = texts(activity)
        assertTrue(shown.toString(), listOf("Did you forget?", "Butter 250 g", "Tomatoes", "113,80 kr").all { it in shown } && "Whole milk 1 l" !in shown)

        click(activity, "Go to payment")
        assertEquals(run.app.getString(R.string.analytics_screen_webview), run.settle(activity))
        // the page loads once the WebView is laid out (nodes() lays the frame out)
        fun web() = nodes(activity).let { activity.window.decorView.allViews.filterIsInstance<WebView>().firstOrNull() }
        // Up to 100 rounds of 100 ms of looper time, each with a short real sleep so the server's
        // threads can answer. Once a URL is recorded, the remaining rounds do nothing.
        repeat(100) { if (web()?.let { shadowOf(it).lastLoadedUrl } == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }
        val web = web()!!
        assertEquals("${shop.base}/api/v1/r/checkout/start/", shadowOf(web).lastLoadedUrl)
        // The value after "sessionid=" must be a session the shop maps to the logged-in account,
        // which shows that the WebView carries the app's own session.
        val session = shadowOf(web).lastAdditionalHttpHeaders["Cookie"]!!.substringAfter("sessionid=")
        assertEquals("kari@example.com", synchronized(shop.state) { shop.state.sessions[session] })
        assertTrue(shadowOf(web).getJavascriptInterface("AndroidMessageHandler") != null)

        // the checkout page's Vipps link opens the (installed) Vipps app
        shadowOf(run.app.packageManager).installPackage(PackageInfo().apply { packageName = run.app.getString(R.string.vipps_package_name); versionName = "2.4.0" })
        // true means the client handled the link itself instead of loading it in the page; the
        // activity it started must carry the same URI.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "vipps://payment?token=42"))
        assertEquals("vipps://payment?token=42", shadowOf(run.app).nextStartedActivity.dataString)

        // the order is placed (the shop empties the cart) and the page tells the app through its bridge, then closes
        synchronized(shop.state) { shop.placeOrder("Tuesday 10-12") }
        // The cast requires the registered interface to be a FunctionCallInterceptor. postMessage
        // gets the same JSON strings a page would send.
        val bridge = shadowOf(web).getJavascriptInterface("AndroidMessageHandler") as FunctionCallInterceptor
        bridge.postMessage("""{"command":"checkout-completed"}""")
        bridge.postMessage("""{"command":"close"}""")
        run.settle(activity)
        // the bottom bar's Cart tab (merged, as accessibility reads it) no longer counts the 2 checked-out items
        val cartTab = activity.window.decorView.allViews.filterIsInstance<ViewRootForTest>().toList()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.filter { SemanticsProperties.Role in it.config }
            .map { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.first { "Cart" in it }
        assertTrue(cartTab.toString(), "2" !in cartTab)
    }
}
