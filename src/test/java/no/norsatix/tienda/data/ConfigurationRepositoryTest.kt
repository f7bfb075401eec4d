/*
 * Builds a ConfigurationRepository from real parts (preferences, configuration storage, session
 * migration helper and feature manager), with an in-memory key store and a Retrofit
 * ConfigurationApi aimed at a local ShopServer. It then checks app start, a failed start, a
 * language change and the session switch on login and logout. start() registers the API and
 * preferences in Koin and creates a fresh event bus. It sends SessionStarted only once the
 * repository's collectors are listening. awaitStart() then blocks until appStartFlow leaves
 * Loading. Koin and the server are stopped after each test, so every test gets its own Koin
 * context.
 */
package no.norsatix.tienda.data

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.ConfigurationApi
import no.norsatix.tienda.api.endpoint.UserApi
import no.norsatix.tienda.api.model.user.LogoutDto
import no.norsatix.tienda.api.model.user.SessionResponseDto
import no.norsatix.tienda.api.model.user.UserDto
import no.norsatix.tienda.api.model.user.UserLoginRequestDto
import no.norsatix.tienda.core.helper.AppEventsHelper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.config.AppStart
import no.norsatix.tienda.data.model.config.toStoredUser
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.data.model.event.ConfigEvent
import no.norsatix.tienda.data.repository.base.feature.FeatureManagerImpl
import no.norsatix.tienda.data.repository.base.feature.data.FeatureDataSource
import no.norsatix.tienda.data.repository.configuration.ConfigurationDataSource
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.configuration.ConfigurationStorage
import no.norsatix.tienda.data.repository.user.LoginState
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelperImpl
import no.norsatix.tienda.data.repository.user.keystore.KeystoreAction
import no.norsatix.tienda.data.repository.user.keystore.UserKeyStoreHelper
import no.norsatix.tienda.data.repository.user.migratesession.MigrateSessionHelperImpl
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver
import no.norsatix.tienda.di.createRetrofit
import no.norsatix.tienda.stubserver.ShopServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** App start: session and configuration from the shop backend (a local ShopServer), through the real repository. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ConfigurationRepositoryTest {
    private val server = ShopServer()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharedPreferenceHelperImpl(app)

    /** The Android KeyStore isn't on the JVM: the stored config is kept in memory. */
    private val keyStore = object : UserKeyStoreHelper {
        // Holds whatever ENCRYPT was given, as is. DECRYPT returns it, DELETE clears it, and both
        // ENCRYPT and DELETE return null.
        var stored: String? = null
        override fun doKeyStoreAction(action: KeystoreAction, value: String?): String? = when (action) {
            KeystoreAction.ENCRYPT -> { stored = value; null }
            KeystoreAction.DECRYPT -> stored
            KeystoreAction.DELETE -> { stored = null; null }
        }
    }

    /**
     * Assigned by start(), so a test must call start() before using it. The login test emits on it
     * directly.
     */
    private lateinit var events: AppEventsHelper

    private fun start(baseUrl: String): ConfigurationRepository {
        val api = createRetrofit(baseUrl, OkHttpClient()).create(ConfigurationApi::class.java)
        // Pairs with stopKoin in tearDown. Calling start() twice in one test would try to start
        // Koin while it is already running.
        startKoin { modules(module { factory { api }; single<SharedPreferenceHelper> { prefs } }) }
        events = AppEventsHelper(events = MutableSharedFlow(extraBufferCapacity = 200))
        val observer = ApplicationLifeCycleObserver(events)
        val dataSource = ConfigurationDataSource(ConfigurationStorage(app), keyStore, MigrateSessionHelperImpl(app), observer)
        val features = FeatureManagerImpl(observer, FeatureDataSource(observer, emptyList(), prefs))
        return ConfigurationRepository(prefs, observer, dataSource, events, features).also {
            // the app emits this once the activity starts, when the repository listens (the bus has no replay)
            runBlocking { withTimeout(5_000) { events.events.subscriptionCount.first { n -> n >= 3 } } }
            events.events.tryEmit(ConfigEvent.SessionStarted(isTalkBackRunning = false, isNewInstance = true))
        }
    }

    private fun ConfigurationRepository.awaitStart() = runBlocking {
        // Returns the first value other than Loading, so a test can tell Success from Error. The
        // 20 seconds allow for the network round trips of a start.
        withTimeout(20_000) { appStartFlow.first { it != AppStart.Loading } }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun startingTheAppLoadsSessionAndConfiguration() {
        val repository = start(server.start())

        assertEquals(AppStart.Success, repository.awaitStart())
        assertEquals(LoginState.NotLoggedIn, repository.userState.value)
        // A non-empty session id shows the start got a session from the server.
        assertTrue(repository.state!!.sessionId!!.isNotEmpty())
        // the server's suggestion is stored as the country
        assertEquals("no", repository.userCountry.value)
        assertEquals(listOf("no", "se"), repository.getAvailableLanguages().value.map { it.countryCode })
    }

    @Test
    fun anUnreachableBackendEndsTheStartInError() {
        // The URL stays valid as a string but nothing listens on it any more. The start's requests
        // therefore fail, and the start must end in Error rather than stay Loading.
        val base = server.start()
        server.shutdown()

        assertEquals(AppStart.Error, start(base).awaitStart())
    }

    @Test
    fun changingTheLanguageReloadsTheConfigurationForTheNewCountry() = runBlocking {
        val repository = start(server.start())
        repository.awaitStart()

        // Awaited before the checks. On Success, the repository's country and language already
        // hold the new values.
        val result = repository.saveLanguage("se", "sv", byUser = true)

        assertTrue(result is DataResult.Success)
        assertEquals("se", repository.userCountry.value)
        assertEquals("sv", repository.userLanguage.value)
    }

    /** The user handler's side of login and logout (UserEventHandler): the config is re-initialised with the new session. */
    @Test
    fun loginAndLogoutSwitchTheSessionUser() = runBlocking {
        val base = server.start()
        val repository = start(base)
        repository.awaitStart()
        val userApi = createRetrofit(base, OkHttpClient()).create(UserApi::class.java)
        // Creates the account through the API so that the login right after it succeeds.
        userApi.singUp(UserDto(firstName = "Kari", lastName = "Nordmann", email = "kari@example.com", password = "secret1"))
        val login = (userApi.login(UserLoginRequestDto("kari@example.com", "secret1")) as NetworkResponse.Success<SessionResponseDto>).data

        // Sent with false together with the login's session and user; the logout step below sends
        // true and no user. The event's result completes once the repository has handled it, and
        // await() waits for that.
        val loginReInit = ConfigEvent.ReInitWithUser(false, login.sessionId, login.user?.toStoredUser())
        events.events.tryEmit(loginReInit)
        assertTrue(loginReInit.result.await())
        // userState can change after the result completes, so the test waits up to 5 seconds for
        // UserLoggedIn. It then checks the email and that the stored session is the login's.
        val loggedIn = withTimeout(5_000) { repository.userState.first { it is LoginState.UserLoggedIn } }
        assertEquals("kari@example.com", loggedIn.loggedInUser!!.email)
        assertEquals(login.sessionId, repository.state!!.sessionId)

        // Logout alone only moves the state to LoggingOut. The test then makes the server logout
        // call and sends the re-initialisation itself.
        events.events.tryEmit(AuthenticationEvent.Logout())
        withTimeout(5_000) { repository.userState.first { it == LoginState.LoggingOut } }
        val logout = (userApi.logout() as NetworkResponse.Success<LogoutDto>).data
        val logoutReInit = ConfigEvent.ReInitWithUser(true, logout.sessionId, null)
        events.events.tryEmit(logoutReInit)
        assertTrue(logoutReInit.result.await())
        withTimeout(5_000) { repository.userState.first { it == LoginState.NotLoggedIn } }
        // After the re-init, the stored session is the one the logout call returned.
        assertEquals(logout.sessionId, repository.state!!.sessionId)
    }
}
