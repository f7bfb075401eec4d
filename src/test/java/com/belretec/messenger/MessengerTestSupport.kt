/*
 * Test harness shared by the messenger tests. It starts the stub server and redirects every HTTP
 * and websocket request of the SDK to it. It initialises the SDK with a fixed API key and waits
 * until the fetched settings are stored. It opens the messenger activity as the SDK itself would,
 * and polls the main looper until a condition holds. Call order matters: init before
 * openMessenger, and reset after each test. The redirect module is created and included in the
 * SDK's network module only once per JVM, but each request reads the current test's server
 * address, so later tests reuse the same module.
 */
package com.belretec.messenger

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.belretec.messenger.stubserver.MessengerServer
import com.belretec.messenger.support.ChatModule
import com.belretec.messenger.support.KoinHolder
import com.belretec.messenger.support.NavigationModule
import com.belretec.messenger.support.NetworkModule
import com.belretec.messenger.support.StorageModule
import no.norsatix.tienda.stubdevice.AndroidKeyStoreProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the SDK as the app does (DixaMessenger.init) against the stand-in messenger server: the
 * SDK's fixed edge hosts (REST and websocket) are pointed at it by overriding the SDK's HTTP client
 * in its Koin application ([toStandIn], which the app-start harness gives the SDK too).
 */
object MessengerTestSupport {
    /**
     * Returns the stub's base URL as a string so a test can call the stub directly.
     */
    fun init(server: MessengerServer): String {
        // standInBase must be set before any SDK request, because the redirect reads it on every
        // request and throws while it is still null.
        val base = server.start().toHttpUrl().also { standInBase = it }
        // the device's AndroidKeyStore provider (absent on the JVM), which the SDK's encrypted preferences use
        AndroidKeyStoreProvider.install()
        // as in the app's start, the SDK is built on the led client from init on (reloading its modules after init would
        // race init's unread-count observer, which would keep the dropped counter or find none)
        standIn
        // The API key here is the one the settings request is later asserted to carry.
        val config = DixaMessenger.Configuration.Builder().setApiKey("test-key").setLogLevel(LogLevel.NONE).build()
        DixaMessenger.init(config, RuntimeEnvironment.getApplication())
        // init's configure fetches the messenger's settings from the stand-in and stores them with the language resolved
        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("dixa_messenger_settings", 0)
        // The stored language key is the signal that init's settings fetch has completed.
        waitFor { stored.contains("dixa_messenger_selected_language") }
        // Clears any token and credentials left from an earlier test in the same JVM, so each test
        // starts unverified.
        DixaMessenger.clearVerificationToken()
        DixaMessenger.clearUserCredentials()
        return base.toString()
    }

    /** The SDK's HTTP client with every host it asks for (the fixed edge hosts, REST and websocket) led to the stand-in at [base]. */
    fun toStandIn(base: HttpUrl) = toStandIn { base }

    /**
     * Each request keeps its path and query but switches to http and to the stub's host and port.
     * For example, an https request to any edge host goes to http on the stub's address with the
     * same path.
     */
    private fun toStandIn(base: () -> HttpUrl) = module {
        single {
            OkHttpClient.Builder().addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme("http").host(base().host).port(base().port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }.build()
        }
    }

    /** The server of this JVM's current test; one client leading to it, included in the SDK's network module once. */
    private var standInBase: HttpUrl? = null
    /**
     * lazy makes the module's creation and its inclusion into the network module happen once per
     * JVM, so repeated init calls never include it twice.
     */
    private val standIn by lazy { toStandIn { standInBase!! }.also { NetworkModule.instance.includes(it) } }

    /**
     * These four modules are the ones unloaded between tests.
     */
    private val sdk = listOf(StorageModule.instance, NetworkModule.instance, ChatModule.instance, NavigationModule.instance)

    /** Drops the SDK's singletons (its modules keep them across Koin applications) so later tests start afresh. */
    fun reset(server: MessengerServer) {
        // Unloading drops the singletons these modules hold, so the next init builds fresh ones.
        KoinHolder.koinApp.koin.unloadModules(sdk)
        server.shutdown()
    }

    /** Opens the messenger from a host activity, as the app's support opener does, and returns the messenger's activity. */
    fun openMessenger(conversationId: String? = null): Activity {
        // The SDK starts its activity through an intent, which Robolectric only records; the
        // recorded intent is read back and its activity built by hand.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DixaMessenger.openMessenger(host)
        // The optional extra must be added before the activity is built, because the activity
        // reads its intent when it is created.
        val intent = shadowOf(host).nextStartedActivity.apply { conversationId?.let { putExtra("conversationId", it) } }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** Runs the main looper, its clock along with the real one, until [done] holds (at most 30 s: sign-in on a loaded machine can be slow). */
    fun waitFor(done: () -> Boolean) {
        // A 30 s deadline; on timeout this returns without failing, leaving the caller's next
        // assertion to report it.
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            // Advancing the looper's clock runs delayed main-thread work, while the real sleep
            // lets network and other background threads make progress; both move 20 ms per turn.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // A final idle runs anything already posted, even when the condition held before the loop
        // ran at all.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
