/*
 * Composable entry point for barcode scanning that connects a BarcodeScanViewModel to
 * BarcodeScanScreen. It collects the model's UI state and accessibility announcement as Compose
 * state. On phones it holds portrait orientation while the screen is composed. It asks for the
 * camera permission when it is missing and plays a tone when playBeep emits. Screen events go
 * through listEventHandler, which gets the navigator and forwards events to model.onEvent.
 */
package no.norsatix.tienda.feature.products.barcode.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.media.ToneGenerator
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.getViewModel
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.products.barcode.BarcodeScanViewModel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
@SuppressLint("SourceLockedOrientationActivity")
fun BarcodeScanWrapper(
    navigator: DestinationsNavigator,
    @StringRes screenName: Int = R.string.analytics_screen_barcode,
    allowRotation: Boolean = true,
    model: BarcodeScanViewModel = getViewModel(),
) {
    val uiState by model.uiState.collectAsState()

    // Tablets skip the orientation change on both entry and dispose, so their rotation setting is
    // never touched here.
    val isTablet = booleanResource(id = R.bool.isTablet)
    // The cast is nullable: a Context that is not an Activity yields null, and the null checks
    // below skip the orientation lock then.
    val activity = LocalContext.current as? Activity

    // Phones are locked to portrait while scanning
    DisposableEffect(Unit) {
        if (!isTablet && activity != null) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // On leaving composition, phones get FULL_SENSOR, not whatever orientation was set before
        // entry.
        onDispose {
            if (!isTablet) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
        }
    }

    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // The effect is keyed on the grant flag, so it reruns only when that flag changes. After a
    // denial the key stays false, so the request is not relaunched in a loop.
    LaunchedEffect(key1 = cameraPermissionState.status.isGranted) {
        if (!cameraPermissionState.status.isGranted) {
            cameraPermissionState.launchPermissionRequest()
        }
    }
    LaunchedEffect(key1 = Unit) {
        // One generator serves the whole effect, on the alarm stream at volume 50.
        val toneGenerator = ToneGenerator(AudioManager.STREAM_ALARM, 50)
        // The finally block releases the generator when collection ends or the effect is cancelled
        // on leaving composition.
        try {
            model.playBeep.collectLatest {
                // Short tone on each successful scan
                toneGenerator.startTone(93, 200)
            }
        } finally {
            toneGenerator.release()
        }
    }
    // Starts as an empty string until the first announcement is emitted.
    val announcement by model.accessibilityAnnouncement.collectAsState("")

    val eventHandler = listEventHandler(
        navigator,
        onEvent = { model.onEvent(it) },
    )
    SystemUiColors(statusBarColor = TiendaTheme.semanticColors.background.primary)

    BarcodeScanScreen(
        uiModel = uiState,
        accessibilityAnnouncement = announcement,
        hasCameraPermission = cameraPermissionState.status.isGranted,
        onBackPress = { navigator.popBackStack() },
        onEvent = eventHandler,
    )
}
