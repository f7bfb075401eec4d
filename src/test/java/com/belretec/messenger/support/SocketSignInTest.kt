package com.belretec.messenger.support

import com.belretec.messenger.auth.data.network.SessionService
import com.belretec.messenger.stubserver.MessengerServer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Session sign-in: the SDK gets a session token, opens the websocket and claims the user's name and email on it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SocketSignInTest {
    private val server = MessengerServer()
    private val base = server.start()
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        allowOverride(true)
        modules(
            AnalyticsModule.defaultScope, StorageModule.instance, NetworkModule.instance, ChatModule.instance,
            // the edge hosts are fixed in the SDK; here its requests and websocket go to the stand-in
            module {
                single {
                    OkHttpClient.Builder().addInterceptor { chain ->
                        val url = chain.request().url.newBuilder().scheme("http").host(base.toHttpUrl().host).port(base.toHttpUrl().port).build()
                        chain.proceed(chain.request().newBuilder().url(url).build())
                    }.build()
                }
                single { Retrofit.Builder().baseUrl("$base/").client(get()).addConverterFactory(MoshiConverterFactory.create(get())).build().create(SessionService::class.java) }
            },
        )
    }.koin

    @After
    fun stop() = server.shutdown()

    @Test
    fun claimedUserIsVerifiedOnTheSocket() = runBlocking {
        val verifier = koin.get<AuthComponent>() as IdentityVerifier
        val socket = koin.get<SocketComponent>()
        verifier.apiKey = "api-key"
        verifier.setCredentialsState(AuthState.Claimed(name = "Ada", email = "ada@example.com"))

        val session = launch { verifier.verifyIdentity() }
        withTimeout(15_000) {
            socket.hasLifecycleState.first { it }
            // the verified session token is stored once the verifier has seen the success
            while (verifier.repository.getSessionToken() == null) delay(50)
        }
        session.cancel()

        assertEquals(ClaimState.CLAIMED, socket.claimState)
        assertEquals(verifier.identityToken, verifier.repository.getSessionToken())
    }
}
