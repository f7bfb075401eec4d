/*
 * Starts Koin with the app's eventModule and apiModule plus test bindings. A real
 * ConfigurationRepository then finishes its app start against ShopServer, so a session exists
 * before any call. Requests go through the app-built OkHttpClient to a MockWebServer that answers
 * with queued status codes. Events the client emits on the shared MutableSharedFlow are gathered
 * into seen by a background collector and awaited by type. Setup order matters: the network is
 * online and the Site is set before Koin, the session starts before the client is built, and the
 * collector launches after the start.
 */
package no.norsatix.tienda.api

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.norsatix.tienda.analytics.dispatcher.snow.SnowPlowContentForApiProvider
import no.norsatix.tienda.api.util.RequestHelper
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.helper.ResourceHelperImpl
import no.norsatix.tienda.data.model.config.AppStart
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.ConfigEvent
import no.norsatix.tienda.data.repository.base.feature.FeatureManager
import no.norsatix.tienda.data.repository.base.feature.FeatureManagerImpl
import no.norsatix.tienda.data.repository.base.feature.data.FeatureDataSource
import no.norsatix.tienda.data.repository.configuration.ConfigurationDataSource
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.configuration.ConfigurationStorage
import no.norsatix.tienda.data.repository.configuration.Site
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelperImpl
import no.norsatix.tienda.data.repository.user.keystore.KeystoreAction
import no.norsatix.tienda.data.repository.user.keystore.UserKeyStoreHelper
import no.norsatix.tienda.data.repository.user.migratesession.MigrateSessionHelperImpl
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver
import no.norsatix.tienda.di.OkHttpConfig
import no.norsatix.tienda.di.apiModule
import no.norsatix.tienda.di.eventModule
import no.norsatix.tienda.stubserver.ShopServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.ConscryptMode
import java.util.Collections

/**
 * The rules of the app's OkHttp client (apiModule): headers on every request, 403 -> NeedUpgrade,
 * 406 -> re-init, 401 -> the authenticator re-inits and retries once. The session comes from the
 * real ConfigurationRepository started against the stand-in shop; the calls go to a mockwebserver.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HttpRequestInterceptorTest {
    private val shop = ShopServer()
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharedPreferenceHelperImpl(app)
    /**
     * Synchronized, because the collector adds to it from a Dispatchers.Default thread while the
     * test thread reads it.
     */
    private val seen = Collections.synchronizedList(mutableListOf<Any>())
    /**
     * Owns the event collector and is cancelled in tearDown, so the collector does not outlive the
     * test.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Assigned in setUp, and only after the app start has succeeded.
     */
    private lateinit var client: OkHttpClient

    /** The Android KeyStore isn't on the JVM: the stored config is kept in memory. */
    private val keyStore = object : UserKeyStoreHelper {
        // Keeps the value as given. ENCRYPT stores it and returns null, DECRYPT returns it, and
        // DELETE clears it.
        var stored: String? = null
        override fun doKeyStoreAction(action: KeystoreAction, value: String?): String? = when (action) {
            KeystoreAction.ENCRYPT -> { stored = value; null }
            KeystoreAction.DECRYPT -> stored
            KeystoreAction.DELETE -> { stored = null; null }
        }
    }

    /**
     * Fixed analytics ids, which the header test expects back in Client-User-Id and
     * Client-Session-Index.
     */
    private val snowplow = object : SnowPlowContentForApiProvider {
        override fun userId() = "sp-user"
        override fun sessionId() = "sp-session"
        override fun sessionIndex() = 3
        override fun getCookieForWebView(appVersion: String): String? = null
        override fun setContent(snowplowUserId: String?, snowplowSessionId: String?, snowplowSessionIndex: Int?) = Unit
    }

    @Before
    fun setUp() = runBlocking {
        // the device is online (NetworkConnectionInterceptor asks first)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // shop.start() returns the address the Custom site uses, so the repository's start goes to
        // ShopServer.
        prefs.changeAppMode(Site.Custom(domain = shop.start()))
        startKoin {
            modules(eventModule, apiModule, module {
                single<Application> { app }
                single<SharedPreferenceHelper> { prefs }
                single { RequestHelper.DeviceType.Phone }
                single<SnowPlowContentForApiProvider> { snowplow }
                single<UserKeyStoreHelper> { keyStore }
                single { ApplicationLifeCycleObserver(get()) }
                single<FeatureManager> { FeatureManagerImpl(get(), FeatureDataSource(get(), emptyList(), prefs)) }
                // Fixed lambdas supply nb, no and false; the X-Country value no checked below
                // matches the second.
                single<ResourceHelper> { ResourceHelperImpl(app, { "nb" }, { "no" }, { false }) }
                single {
                    ConfigurationRepository(prefs, get(), ConfigurationDataSource(ConfigurationStorage(app), keyStore, MigrateSessionHelperImpl(app), get()), get(), get())
                }
            })
        }
        // The shared event flow. The repository listens to it, and the client's handling of 403,
        // 406 and 401 emits into it.
        val events = get<MutableSharedFlow<Any>>(MutableSharedFlow::class.java)
        val repository = get<ConfigurationRepository>(ConfigurationRepository::class.java)
        // the app emits this once the activity starts, when the repository listens
        withTimeout(5_000) { events.subscriptionCount.first { it >= 3 } }
        events.tryEmit(ConfigEvent.SessionStarted(isTalkBackRunning = false, isNewInstance = true))
        // Any result other than Success after Loading fails setUp, so every test starts with a
        // session in place.
        assertEquals(AppStart.Success, withTimeout(20_000) { repository.appStartFlow.first { it != AppStart.Loading } })
        // Launched after the start, so seen holds only events caused by the test's own calls.
        scope.launch { events.collect { seen += it } }
        // apiModule builds the client from an OkHttpConfig parameter, with the app's interceptors
        // and authenticator.
        client = get(OkHttpClient::class.java, null) { parametersOf(OkHttpConfig()) }
        server.start()
    }

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
        server.shutdown()
        shop.shutdown()
    }

    /**
     * Queues one response per code in order, makes one request to the cart path, and returns the
     * status the client finally hands back. For example, call(401, 200) returns 200 once the
     * client has retried.
     */
    private fun call(vararg codes: Int): Int {
        codes.forEach { server.enqueue(MockResponse().setResponseCode(it)) }
        return client.newCall(Request.Builder().url(server.url("/api/v1/cart/")).build()).execute().use { it.code }
    }

    /**
     * Polls seen every 20 ms for up to 10 s and returns the first event of type T. If the event is
     * missing, the test fails with a timeout.
     */
    private inline fun <reified T> awaitEvent(): T = runBlocking {
        withTimeout(10_000) { while (seen.none { it is T }) delay(20) }
        seen.filterIsInstance<T>().first()
    }

    @Test
    fun everyRequestCarriesTheClientSessionAndLocaleHeaders() {
        assertEquals(200, call(200))

        val request = server.takeRequest()
        // The session id comes from the start against ShopServer, so only its shape is checked.
        assertTrue(request.getHeader("Cookie")!!.matches(Regex("sessionid=\\w+")))
        // Only this prefix is fixed, and more text follows the space.
        assertTrue(request.getHeader("User-Agent")!!.startsWith("Tienda_Android/5.17.0/524 "))
        assertEquals("CLIENT_TOKEN_PLACEHOLDER", request.getHeader("X-Client-Token"))
        assertEquals("tienda-android", request.getHeader("Client-Name"))
        assertEquals("sp-user", request.getHeader("Client-User-Id"))
        assertEquals("3", request.getHeader("Client-Session-Index"))
        assertEquals("no", request.getHeader("X-Country"))
    }

    @Test
    fun forbiddenAsksForAnUpgrade() {
        assertEquals(403, call(403))
        awaitEvent<AppEvent.NeedUpgrade>()
    }

    @Test
    fun notAcceptableReInitsTheConfiguration() {
        assertEquals(406, call(406))
        // The 406 path sends ReInit(true), while the 401 test below expects ReInit(false).
        assertEquals(ConfigEvent.ReInit(true), awaitEvent<ConfigEvent.ReInit>())
    }

    @Test
    fun unauthorizedReInitsAndRetriesOnceWithTheSession() {
        assertEquals(200, call(401, 200))

        // Takes the first, rejected request off the queue, so the next one taken is the retry.
        server.takeRequest()
        val retry = server.takeRequest()
        assertEquals(ConfigEvent.ReInit(false), awaitEvent<ConfigEvent.ReInit>())
        // The retry carries a session cookie again after the re-init.
        assertTrue(retry.getHeader("Cookie")!!.startsWith("sessionid="))
    }

    @Test
    fun aSecondUnauthorizedGivesUp() {
        // Both answers are 401. The client retries once and returns the second 401 to the caller,
        // and Http401 is emitted.
        assertEquals(401, call(401, 401))
        awaitEvent<ConfigEvent.Http401>()
    }
}
