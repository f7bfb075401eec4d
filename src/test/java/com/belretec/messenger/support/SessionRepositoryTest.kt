/*
 * Builds the messenger SDK's Koin graph on Robolectric with one override: the SessionService is a
 * Retrofit client on the local MessengerServer. The verifier comes from AuthComponent, and its
 * repository's encrypted preferences are what the tests read and write. Field order matters. The
 * server starts and the key store provider is installed before koinApplication builds the modules,
 * which use the server's base address.
 */
package com.belretec.messenger.support

import com.belretec.messenger.auth.data.network.SessionService
import com.belretec.messenger.stubserver.MessengerServer
import kotlinx.coroutines.runBlocking
import no.norsatix.tienda.stubdevice.AndroidKeyStoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Session rules: stored sign-in data, and the session token asked of the messenger edge (the stand-in server). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SessionRepositoryTest {
    private val server = MessengerServer()
    private val base = server.start()
    // the device's AndroidKeyStore provider (absent on the JVM), which the SDK's encrypted preferences use
    init { AndroidKeyStoreProvider.install() }
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        // This lets the last module's SessionService replace one declared by the earlier modules.
        allowOverride(true)
        modules(
            AnalyticsModule.defaultScope, StorageModule.instance, NetworkModule.instance, ChatModule.instance,
            // the edge host is fixed in the SDK; here its session service talks to the stand-in
            module { single { Retrofit.Builder().baseUrl("$base/").addConverterFactory(MoshiConverterFactory.create(get())).build().create(SessionService::class.java) } },
        )
    }.koin
    /**
     * The cast fails straight away if the graph yields another AuthComponent. The tests need both
     * the verifier's token refresh and its repository.
     */
    private val verifier = koin.get<AuthComponent>() as IdentityVerifier
    private val repository = verifier.repository

    @After
    fun stop() = server.shutdown()

    @Test
    fun storedCredentialsRoundTripAndUnreadableOnesReadAsNone() {
        repository.saveUserCredentials(AuthState.Claimed(name = "Ada", email = "ada@example.com"))
        repository.saveUserVerification(AuthState.Verified(token = "a.b.c"))
        assertEquals(AuthState.Claimed("Ada", "ada@example.com"), repository.loadUserCredentials())
        assertEquals(AuthState.Verified("a.b.c"), repository.loadUserVerification())

        // Writes unparseable JSON under the key the credentials are kept at. loadUserCredentials
        // must then return null rather than throw.
        repository.authStorage.preferences().edit().putString("user_identification", "{broken").commit()
        assertNull(repository.loadUserCredentials())
    }

    @Test
    fun sessionTokenIsKeptWhileTheServerKnowsItAndReplacedOtherwise() = runBlocking {
        verifier.apiKey = "api-key"
        val first = verifier.refreshSessionToken()!!
        repository.saveIdentityToken(first)
        // With the server's own token saved, a refresh returns that same token and leaves it
        // stored.
        assertEquals(first, verifier.refreshSessionToken())
        assertEquals(first, repository.getSessionToken())

        // The server does not know this token. The refresh therefore returns a different one, and
        // the stored token is cleared, so getSessionToken reads null.
        repository.saveIdentityToken("expired")
        assertNotEquals("expired", verifier.refreshSessionToken())
        assertNull(repository.getSessionToken())
    }
}
