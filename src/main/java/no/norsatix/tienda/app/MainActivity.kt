/*
 * Hosts the app's Compose UI and handles its entry points: the splash screen, incoming intents,
 * download broadcasts and navigation events. onCreate installs the splash screen, holds it on some
 * builds, starts the Iterable setup, sets edge-to-edge styling, forwards a fresh launch intent to
 * the deeplink handler, and then sets the themed AppEntry content. Later intents take the same
 * path through handleIntent. The download receiver is registered in onStart and removed in onStop.
 * The two suspend functions collect the view model's navigation and pop-back flows into
 * collectors, which need this activity and the caller's NavController.
 */
package no.norsatix.tienda.app

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.belretec.messenger.support.WebViewScreen
import com.ramcosta.composedestinations.spec.DestinationSpec
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.app.broadcastreceiver.DownloadBroadcastReceiver
import no.norsatix.tienda.core.deeplink.TiendaDeeplink
import no.norsatix.tienda.core.deeplink.TiendaDeeplinkHandler
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.repository.util.BuildHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : FragmentActivity() {

    val viewModel: MainActivityViewModel by viewModel()
    val analytics: AnalyticsHelper by inject()
    val resourceHelper: ResourceHelper by inject()
    private val deeplinkHandler: TiendaDeeplinkHandler by inject()
    /**
     * One receiver instance is reused across start/stop cycles, so each registration in onStart is
     * matched by the unregistration in onStop.
     */
    private val downloadBroadcastReceiver = DownloadBroadcastReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the splash screen library
        // requires. The start time is taken here, so the elapsed time below includes
        // super.onCreate.
        val splashScreen: SplashScreen = installSplashScreen()
        val splashScreenStart = SystemClock.uptimeMillis()
        super.onCreate(savedInstanceState)

        // On Mathem builds the splash screen is kept until its animation has finished.
        dismissSplashAfterFinishedAnimation(splashScreen, splashScreenStart)

        initIterable()

        // The navigation bar keeps the default scrims.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
            ),
        )

        // Handle the initial intent only if savedInstanceState is null
        if (savedInstanceState == null) {
            handleIntent(intent)
        }

        setContent {
            TiendaTheme {
                AppEntry(
                    activity = this@MainActivity,
                    savedInstanceState = savedInstanceState,
                )
            }
        }
    }

    private fun dismissSplashAfterFinishedAnimation(splashScreen: SplashScreen, splashScreenStart: Long) {
        if (BuildHelper.isMathem()) {
            // Returning true holds the splash screen until the coroutine below swaps in a
            // condition that returns false.
            splashScreen.setKeepOnScreenCondition { true }

            val splashScreenDurationMs = 1200L

            // The delay is 1200 ms minus the time already spent. For example, if 300 ms have
            // passed it is 900 ms, and if 1500 ms have passed it is coerced to 0. Below Android S
            // (API 31) it is always 0, so the splash screen is released as soon as the coroutine
            // runs.
            val remainingDurationMs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val startDurationMs = SystemClock.uptimeMillis() - splashScreenStart
                (splashScreenDurationMs - startDurationMs).coerceAtLeast(0)
            } else {
                0L
            }

            // lifecycleScope is cancelled when the activity is destroyed, so the release only
            // happens while the activity lives.
            lifecycleScope.launch {
                // Let the splash screen be visible for the full animation
                delay(remainingDurationMs)

                splashScreen.setKeepOnScreenCondition { false }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * The snapshot is built before the intent is wiped, so the handler still gets the original
     * URI, action, data string and extras.
     */
    private fun handleIntent(intent: Intent): TiendaDeeplink.Intent {
        val deeplinkIntent = TiendaDeeplink.Intent(
            intentUri = intent.data,
            intentAction = intent.action,
            intentData = intent.dataString,
            intentExtras = intent.extras?.let { Bundle(it) } // Keep a copy of current extras
        )
        // Clear the data and extras of the handled intent
        intent.data = null
        intent.extras?.clear()
        // The handler runs after the wipe, so the live intent no longer carries the link while it
        // is handled.
        deeplinkHandler.receiveDeeplink(deeplinkIntent)
        return deeplinkIntent
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onStart() {
        super.onStart()
        // From Tiramisu on, the receiver is registered as exported, since the download manager
        // sends the broadcast from another process; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                downloadBroadcastReceiver,
                IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"),
                RECEIVER_EXPORTED,
            )
        } else {
            registerReceiver(
                downloadBroadcastReceiver,
                IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"),
            )
        }
    }

    override fun onStop() {
        // This mirrors the registration in onStart and runs before super.onStop.
        unregisterReceiver(downloadBroadcastReceiver)
        super.onStop()
    }

    private fun initIterable() {
        lifecycleScope.launch {
            // Runs while the activity is at least created
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                initIterableSetup(this@MainActivity)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    suspend fun subscribeToAppEventsNavigation(
        navController: NavController,
        currentDestination: () -> DestinationSpec?,
        onPushWebview: (url: String) -> Unit,
    ) {
        // Only the last path segment of the web view's base route is used as the webview route name.
        val webviewRoute = WebViewScreen.baseRoute.split("/").last()
        // This suspends for as long as the navigation flow is collected. Each emission goes to a
        // collector, which gets this activity, the controller, the destination supplier, the
        // webview route and the push callback.
        viewModel.navigation.collect(
            MainActivityNavigationCollector<Unit>(this, navController, currentDestination, webviewRoute, onPushWebview)
        )
    }

    suspend fun subscribeToAppEventsPopBack(navController: NavController) {
        // This suspends while collecting pop-back events. Each event is handed to a collector
        // bound to the given NavController and this activity.
        viewModel.popBack.collect(MainActivityPopBackCollector<Unit>(navController, this))
    }
}
