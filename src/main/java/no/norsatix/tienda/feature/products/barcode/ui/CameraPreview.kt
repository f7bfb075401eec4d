/*
 * Shows a full-size camera preview that drives a CameraUtil scanner. It restarts the camera when
 * the lens choice changes, switches the flash, and speaks accessibility text. It also releases the
 * util when the composable leaves composition. Each scanned barcode is wrapped in a BarcodeFound
 * event and passed to onEvent.
 */
package no.norsatix.tienda.feature.products.barcode.ui

import androidx.camera.core.CameraSelector
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.feature.products.barcode.model.BarcodeFound
import no.norsatix.tienda.feature.products.barcode.ui.utils.CameraUtil

@Composable
fun CameraPreview(
    isBackCamera: Boolean,
    isFlashOn: Boolean,
    boundingBoxFound: (CameraUtil.BoundingBoxData?) -> Unit,
    accessibilityAnnouncement: String,
    onEvent: (AssortmentEvent) -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so one PreviewView survives recomposition; the util and the AndroidView both use
    // this instance.
    val previewView = remember { PreviewView(context) }

    // remember has no keys, so the util keeps the lifecycleOwner and callbacks from the first
    // composition.
    val util = remember {
        CameraUtil(
            view = previewView,
            lifecycleOwner = lifecycleOwner,
            boundingBoxFound = boundingBoxFound,
            barcodeSuccess = { onEvent(BarcodeFound(it)) },
        )
    }

    LaunchedEffect(isBackCamera) {
        // Keyed on isBackCamera, so this runs once at start and again each time the lens flag
        // flips.
        util.startCamera(if (isBackCamera) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT)
    }

    LaunchedEffect(isFlashOn) {
        // This also runs on first composition, so a false start value calls turnOffFlash.
        if (isFlashOn) util.turnOnFlash() else util.turnOffFlash()
    }

    // Announces the accessibility message whenever it changes
    LaunchedEffect(accessibilityAnnouncement) {
        // A blank string is skipped, so resetting to blank announces nothing.
        if (accessibilityAnnouncement.isNotBlank()) {
            previewView.rootView.announceForAccessibility(accessibilityAnnouncement)
        }
    }

    // Tears down the camera util on dispose
    DisposableEffect(Unit) {
        onDispose {
            // The Unit key means this is set up once, and it runs only when the composable leaves
            // composition.
            util.onDestroy()
        }
    }

    // The factory hands over the remembered view instead of building a new one.
    AndroidView(
        factory = { previewView },
        modifier = Modifier.fillMaxSize(),
    )
}
