/*
 * Starts the whole app under Robolectric for the start tests. AppRunApplication, used as the
 * application through @Config, does several things before TiendaApplication.onCreate. It starts
 * ShopServer and MessengerServer, points the Site setting and the messenger network module at
 * them, marks the device online and creates the manifest's content providers. AppRun then builds
 * MainActivity, waits for the analytics screen name to settle, saves a screenshot, and finally
 * stops Koin and both servers. Calls go in the order start, settle, screenshot, stop.
 */
package no.norsatix.tienda

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import com.belretec.messenger.MessengerTestSupport
import com.belretec.messenger.stubserver.MessengerServer
import com.belretec.messenger.support.NetworkModule
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.app.TiendaApplication
import no.norsatix.tienda.data.repository.configuration.Site
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelperImpl
import no.norsatix.tienda.stubdevice.AndroidKeyStoreProvider
import no.norsatix.tienda.stubserver.ShopServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * The program's start for tests and the README's second command: the replacement servers on localhost, the app's
 * Site setting (a Custom domain) pointed at the shop server, then MainActivity on TiendaApplication (from the
 * manifest), optionally opened with a link the way the app's own links open it.
 */
class AppRun {
    /**
     * The cast holds only when the test runs with AppRunApplication as its application; otherwise
     * constructing AppRun throws.
     */
    val app = RuntimeEnvironment.getApplication() as AppRunApplication

    fun start(link: String? = null): MainActivity {
        // frames come only as the clock moves, so endless animations (shimmer, spinners) don't keep the looper busy forever
        ShadowChoreographer.setPaused(true)
        val intent = Intent(app, MainActivity::class.java)
        // With a link, the intent is an ACTION_VIEW with the parsed link as its data. Without one,
        // it only names MainActivity.
        if (link != null) { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(link) }
        // Robolectric's setup() runs create, start, post-create, resume and visible, so the
        // activity returned is already on screen.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The analytics name of the shown screen, once it has stayed the same for a second (the app talks to the servers meanwhile). */
    fun settle(activity: MainActivity): String {
        // same counts how many 100 ms steps in a row kept the same non-empty name.
        var last = ""; var same = 0
        // Runs at most 150 steps, each 100 ms of looper time plus 50 ms of real sleep. The sleep
        // gives network threads time to answer. Ten equal steps in a row make one second of a
        // steady screen.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
            val now = activity.analytics.screenName.orEmpty()
            // An empty name never counts. For example, names arriving as home, home and so on
            // reach same = 10 only on the eleventh home in a row, because the first home resets
            // the count when it replaces the empty last.
            if (now == last && now.isNotEmpty()) same++ else { same = 0; last = now }
            if (same >= 10) return now
        }
        // If no name held for ten steps, the last one seen is returned, which may be empty.
        return last
    }

    /** Saves what shows to target/screens/NAME.png. */
    fun screenshot(activity: MainActivity, name: String) {
        val view = activity.window.decorView
        // The bitmap takes the decor view's laid-out size. createBitmap throws when either side is
        // zero, so the window must already be laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run, and mkdirs creates it if
        // absent.
        File("target/screens").mkdirs()
        // PNG is lossless, so the quality value of 100 does not change the file.
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * stopKoin clears the global Koin graph that TiendaApplication started, so the next run's
     * application can start Koin again.
     */
    fun stop() { stopKoin(); app.shop.shutdown(); app.messenger.shutdown() }
}

/**
 * TiendaApplication as the device starts it, with the servers up first and the Site setting pointing at them before
 * anything reads it (the messenger SDK's fixed hosts at the messenger server); the device's AndroidKeyStore provider
 * (absent on the JVM) is installed as the platform does.
 */
open class AppRunApplication : TiendaApplication() {
    /**
     * Both servers are created with the application, but they are only started in onCreate, which
     * also returns their addresses.
     */
    val shop = ShopServer()
    val messenger = MessengerServer()

    /** The Site setting the app starts on, given the shop server's address. */
    open fun site(shopHost: String): Site = Site.Custom(domain = shopHost)

    override fun onCreate() {
        AndroidKeyStoreProvider.install()
        // shop.start() returns the address that site turns into the Site written here. A subclass
        // can override site to start the app on another Site.
        SharedPreferenceHelperImpl(this).changeAppMode(site(shop.start()))
        // the messenger's fixed hosts lead to its stand-in (as the device's network leads them to the messenger's servers):
        // TiendaApplication's DixaMessenger.init builds the SDK on that client, so its settings fetch and sign-in reach it
        NetworkModule.instance.includes(MessengerTestSupport.toStandIn(messenger.start().toHttpUrl()))
        // the device is online
        val connectivity = getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // as the platform does before Application.onCreate: the manifest's content providers are created
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers?.forEach {
            // Class.forName gives Class<*>. The unchecked cast holds for manifest provider
            // entries, which name ContentProvider subclasses.
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        super.onCreate()
    }
}
