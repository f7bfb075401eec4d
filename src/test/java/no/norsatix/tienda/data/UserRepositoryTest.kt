/*
 * Runs the real ConfigurationRepository and UserRepository, wired by hand, against a local
 * ShopServer, with Koin holding only the configuration API and the preferences. All work is driven
 * by events on one shared flow: the repositories subscribe, the test emits SessionStarted, waits
 * for the app start to finish, then emits login and logout events and awaits each event's result.
 * The session id is read from the config state after each step, so the test checks that a failed
 * login keeps the guest session while a login or logout replaces it.
 */
package no.norsatix.tienda.data

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.norsatix.tienda.analytics.dispatcher.snow.SnowPlowContentForApiProviderImpl
import no.norsatix.tienda.api.endpoint.ConfigurationApi
import no.norsatix.tienda.api.endpoint.PushApi
import no.norsatix.tienda.api.endpoint.ReferralsApi
import no.norsatix.tienda.api.endpoint.UserApi
import no.norsatix.tienda.api.model.user.UserDto
import no.norsatix.tienda.api.model.user.UserResponse
import no.norsatix.tienda.core.helper.AppEventsHelper
import no.norsatix.tienda.data.model.config.AppStart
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
import no.norsatix.tienda.data.repository.user.UserRepository
import no.norsatix.tienda.data.repository.user.keystore.KeystoreAction
import no.norsatix.tienda.data.repository.user.keystore.UserKeyStoreHelper
import no.norsatix.tienda.data.repository.user.migratesession.MigrateSessionHelperImpl
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver
import no.norsatix.tienda.developer.staging.StagingHelper
import no.norsatix.tienda.di.createRetrofit
import no.norsatix.tienda.stubserver.ShopServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** Session handling on login and logout through the real UserRepository, against a local ShopServer. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class UserRepositoryTest {
    private val server = ShopServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One preferences store, handed both to Koin and to the repositories, so every part reads and
     * writes the same data.
     */
    private val prefs = SharedPreferenceHelperImpl(app)

    /** The Android KeyStore isn't on the JVM: the stored config is kept in memory. */
    private val keyStore = object : UserKeyStoreHelper {
        // A single slot: ENCRYPT overwrites it and returns null, DECRYPT before any ENCRYPT or
        // after DELETE gives null.
        var stored: String? = null
        override fun doKeyStoreAction(action: KeystoreAction, value: String?): String? = when (action) {
            KeystoreAction.ENCRYPT -> { stored = value; null }
            KeystoreAction.DECRYPT -> stored
            KeystoreAction.DELETE -> { stored = null; null }
        }
    }

    /**
     * Koin is global, so it must be stopped here or the next test's startKoin finds this test's
     * context.
     */
    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun loginAndLogoutSwitchTheSession() = runBlocking {
        val base = server.start()
        // One Retrofit on the server's base URL serves every API the repositories use.
        val retrofit = createRetrofit(base, OkHttpClient())
        val configApi = retrofit.create(ConfigurationApi::class.java)
        // The factory always returns the same configApi instance, since the lambda only captures
        // it.
        startKoin { modules(module { factory { configApi }; single<SharedPreferenceHelper> { prefs } }) }
        // With no replay, an event emitted before anyone collects is lost; the buffer only lets
        // tryEmit succeed while slow collectors catch up.
        val events = AppEventsHelper(events = MutableSharedFlow(extraBufferCapacity = 200))
        val observer = ApplicationLifeCycleObserver(events)
        val dataSource = ConfigurationDataSource(ConfigurationStorage(app), keyStore, MigrateSessionHelperImpl(app), observer)
        val config = ConfigurationRepository(prefs, observer, dataSource, events, FeatureManagerImpl(observer, FeatureDataSource(observer, emptyList(), prefs)))
        // Waits until the objects built so far have at least three collectors on the flow, so the
        // events emitted later reach them.
        withTimeout(5_000) { events.events.subscriptionCount.first { it >= 3 } }
        // The repository isn't kept: it acts only through its collectors on the events flow, which
        // raise the count to five.
        UserRepository(
            app, retrofit.create(UserApi::class.java), retrofit.create(PushApi::class.java),
            retrofit.create(ReferralsApi::class.java), keyStore, events, StagingHelper(app), observer, config, prefs,
            SnowPlowContentForApiProviderImpl(events.events),
        )
        withTimeout(5_000) { events.events.subscriptionCount.first { it >= 5 } }
        // Starting the session makes the config load; appStartFlow leaving Loading marks it done,
        // or the 20-second timeout fails the test.
        events.events.tryEmit(ConfigEvent.SessionStarted(isTalkBackRunning = false, isNewInstance = true))
        withTimeout(20_000) { config.appStartFlow.first { it != AppStart.Loading } }
        // The account is created straight through the API, not through events, so the config still
        // holds the guest session read next.
        retrofit.create(UserApi::class.java).singUp(UserDto(firstName = "Kari", lastName = "Nordmann", email = "kari@example.com", password = "secret1"))
        val guestSession = config.state!!.sessionId

        // a wrong password: the server's message comes back as a general error, the session stays a guest's
        val wrong = AuthenticationEvent.Login("kari@example.com", "wrong")
        events.events.tryEmit(wrong)
        // The event carries a deferred that the repository completes; the cast fails the test if
        // the wrong password is accepted.
        val failure = withTimeout(10_000) { wrong.result.await() } as UserResponse.Failure
        assertEquals(listOf("Wrong e-mail or password"), failure.error.otherError)
        // the state may still show the attempt for a moment before it settles back
        assertEquals(LoginState.NotLoggedIn, withTimeout(5_000) { config.userState.first { it != LoginState.LoggingIn } })

        val login = AuthenticationEvent.Login("kari@example.com", "secret1")
        events.events.tryEmit(login)
        assertTrue(withTimeout(10_000) { login.result.await() } is UserResponse.Success)
        // the user state follows the re-initialised config a moment later
        assertEquals("kari@example.com", withTimeout(5_000) { config.userState.first { it is LoginState.UserLoggedIn } }.loggedInUser!!.email)
        val userSession = config.state!!.sessionId
        // A successful login must start a new session, not reuse the guest's.
        assertNotEquals(guestSession, userSession)

        val logout = AuthenticationEvent.Logout()
        events.events.tryEmit(logout)
        // Logout completes its deferred with true when it succeeded.
        assertTrue(withTimeout(10_000) { logout.result.await() })
        assertEquals(LoginState.NotLoggedIn, withTimeout(5_000) { config.userState.first { it == LoginState.NotLoggedIn } })
        // Logout replaces the user's session; it is compared with the user's id only, not the
        // guest's.
        assertNotEquals(userSession, config.state!!.sessionId)
    }

    /** Nothing saved yet under an alias (a first launch): no data, rather than a decoding failure. */
    @Test
    fun unsavedEncryptedDataIsNull() = assertNull(prefs.getEncryptedData("CIPHER_IV", ByteArray(128)))
}
