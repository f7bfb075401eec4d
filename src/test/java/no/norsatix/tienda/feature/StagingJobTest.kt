/*
 * Runs the app on the Staging site against the local stub shop. It does this by replacing the HTTP
 * client factory in Koin with one that reroutes the fixed staging host. The test then checks the
 * debug menu's sign-in flow, where the token is taken from a cookie the test plants. After the app
 * restarts, it opens an address's map entry.
 */
package no.norsatix.tienda.feature

import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.view.allViews
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.api.util.HttpAuthenticator
import no.norsatix.tienda.api.util.HttpRequestInterceptor
import no.norsatix.tienda.api.util.NetworkConnectionInterceptor
import no.norsatix.tienda.data.repository.configuration.Site
import no.norsatix.tienda.developer.staging.StagingHelper
import no.norsatix.tienda.di.OkHttpConfig
import no.norsatix.tienda.stubserver.Address
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * The app on the Staging site. Its fixed host is pointed at the stub shop by a setting of the test: the app's HTTP
 * clients (built as ApiModule builds them) send staging.shop.example's requests to the local server.
 */
class StagingRunApplication : AppRunApplication() {
    /**
     * The shop host argument is ignored: this application always selects Staging.
     */
    override fun site(shopHost: String) = Site.Staging()

    override fun onCreate() {
        super.onCreate()
        val local = shop.base.toHttpUrl()
        // loadKoinModules needs a started global Koin, which is why it runs after super.onCreate.
        loadKoinModules(module {
            // A client is built on each call with the OkHttpConfig passed as a parameter.
            // Application interceptors run in the order they are added, so the two app
            // interceptors see the staging URL and the reroute comes last.
            factory { (config: OkHttpConfig) ->
                OkHttpClient.Builder().addInterceptor(NetworkConnectionInterceptor(get()))
                    .addInterceptor(HttpRequestInterceptor(get(), get(), get(), config.sendSessionId, get(), config.sendCountryLanguage, get()))
                    .addInterceptor { c ->
                        val url = c.request().url
                        // Only the staging host is rewritten: the path and query stay, while
                        // scheme, host and port become http and the stub's host and port. Any
                        // other request passes through as it is.
                        c.proceed(if (url.host != "staging.shop.example") c.request()
                            else c.request().newBuilder().url(url.newBuilder().scheme("http").host(local.host).port(local.port).build()).build())
                    }
                    .apply { if (config.hasAuthenticated) authenticator(get<HttpAuthenticator>()) }.build()
            }
        })
    }
}

/**
 * The Okta login and the address map, on the Staging site. The debug menu's Okta login opens Okta's sign-in page
 * (an outside service; here the test sets the session cookie it leaves); the app keeps it as the token and restarts.
 * Staging also offers the map entry on an address with a position: it opens the full-screen map of that address.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StagingRunApplication::class)
class StagingJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun oktaSignInIsSentAndTheAddressMapOpens() {
        val activity = run.start()
        run.settle(activity)
        openDebugMenu(run, activity)
        scrollTo("Okta login"); tap("Okta login"); idle()
        assertTrue(texts(activity).toString(), "You have to authenticate with Okta" in texts(activity))
        // Plants the sign-in host's session cookie, the one the sign-in page would leave, before
        // Enter starts the flow.
        CookieManager.getInstance().setCookie("https://login.staging.auth.example/", "_auth_sessionid=s1")
        click(activity, "Enter")
        // the sign-in page loads once the WebView is laid out (nodes() lays the frame out)
        val helper = GlobalContext.get().get<StagingHelper>()
        // Polls at most 100 times, laying out a frame and idling 100 each round while the token is
        // empty. If the token never fills, the token assertion below fails.
        repeat(100) { if (helper.getOktaToken().isEmpty()) { nodes(activity); idle(100) } }
        assertEquals("https://login.staging.auth.example/authentication",
            shadowOf(activity.window.decorView.allViews.filterIsInstance<WebView>().first()).lastLoadedUrl)
        assertTrue(helper.getOktaToken().contains("_auth_sessionid=s1"))
        idle()
        // After storing the token the app restarts. restarted returns the new activity, and the
        // rest of the test drives that one.
        val again = restarted(activity)
        run.settle(again)
        click(again, "Close") // the notification prompt of a fresh start
        assertEquals(run.app.getString(R.string.analytics_screen_home), run.settle(again))

        // Seeds address 1 with nextAddress 2, so the addresses screen has an entry to edit.
        synchronized(run.app.shop.state) { run.app.shop.state.addresses[1] = Address(1, "Storgata 1", "0155", "Oslo"); run.app.shop.state.nextAddress = 2 }
        open(again, "https://staging.shop.example/delivery-addresses")
        run.settle(again)
        action(again, "Storgata 1", "Edit address")
        frames(again)
        scroll(again)
        click(again, "How to find the entrance")
        run.settle(again)
        assertTrue(texts(again).toString(), "Lorem Ipsum address 2" in texts(again) && "Save" in texts(again))
    }
}
