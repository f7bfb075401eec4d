/*
 * Lets the wrapped content pick a complaint image for a product from the gallery or the camera,
 * and reports each picked image upward as an ImageSelected event. The event handler given to
 * content catches the gallery and camera clicks, records the product id, and passes every other
 * event to onEvent. Opening the camera takes two steps: a click flag is set, then a LaunchedEffect
 * keyed on permission and flag either asks for camera permission or creates a file Uri and
 * launches the camera. The result callbacks read the saved Uri and product id.
 */
package no.norsatix.tienda.feature.orderDetails.complaints.image

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.belretec.messenger.support.UiEvent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import no.norsatix.tienda.feature.orderDetails.complaints.ComplaintImageEvent.OpenCameraClicked
import no.norsatix.tienda.feature.orderDetails.complaints.ComplaintImageEvent.OpenGalleryClicked
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent.ImageSelected

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ComplaintImageSelectionWrapper(
    createFileUri: () -> Uri,
    onEvent: (UiEvent) -> Unit,
    content: @Composable ((UiEvent) -> Unit, Boolean) -> Unit,
) {
    // Both values are kept with rememberSaveable so they survive activity recreation while the
    // picker or camera is in front; the result callbacks need them afterwards.
    val cameraUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    val productId = rememberSaveable { mutableStateOf<Int?>(null) }
    // Not saveable, so a pending camera click is lost on recreation; it is cleared after launching
    // or when permission is denied.
    val openCameraButtonClicked = remember { mutableStateOf(false) }
    val galleryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?> =
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri -> onGalleryResult(productId.value, onEvent, uri) }
    val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean> =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success -> onCameraResult(cameraUri.value, productId.value, onEvent, success) }
    val eventHandler: (UiEvent) -> Unit = { event ->
        handleEvent(galleryLauncher, onEvent, openCameraButtonClicked, productId, event)
    }
    // Clearing the flag on denial stops the effect below from asking for permission again in a
    // loop.
    val cameraPermission = rememberPermissionState("android.permission.CAMERA") { granted ->
        if (!granted) openCameraButtonClicked.value = false
    }
    // True only while a camera click waits for permission; for example, flag true and permission
    // not granted gives true.
    val requestCameraPermission = !isPermissionGranted(cameraPermission) && isOpenCameraClicked(
        openCameraButtonClicked
    )
    LaunchedEffect(
        isPermissionGranted(cameraPermission),
        isOpenCameraClicked(openCameraButtonClicked)
    ) {
        when {
            !isPermissionGranted(cameraPermission) && isOpenCameraClicked(openCameraButtonClicked) -> {
                cameraPermission.launchPermissionRequest()
            }

            // Reached either right after a click when permission is already held, or after the
            // grant changes the key.
            isPermissionGranted(cameraPermission) && isOpenCameraClicked(openCameraButtonClicked) -> {
                val uri = createFileUri()
                cameraUri.value = uri
                cameraLauncher.launch(uri)
                // Resetting the flag changes the effect key, so the effect runs again, but neither
                // branch matches and the camera is not launched twice.
                openCameraButtonClicked.value = false
            }
        }
    }
    content(
        eventHandler,
        requestCameraPermission
    )
}

// 1. Gallery Result Handler
private fun onGalleryResult(
    productId: Int?,
    onEvent: (UiEvent) -> Unit,
    uri: Uri?,
) {
    // The picker returns a null uri when the user cancels, and then no event is sent.
    if (uri != null && productId != null) {
        onEvent(
            ImageSelected(
                uri,
                productId,
            ),
        )
    }
}

// 2. Camera Result Handler
private fun onCameraResult(
    cameraUri: Uri?,
    productId: Int?,
    onEvent: (UiEvent) -> Unit,
    success: Boolean,
) {
    // success is false when the capture is cancelled, so no event is sent even though cameraUri
    // was already created.
    if (success && cameraUri != null && productId != null) {
        onEvent(
            ImageSelected(
                cameraUri,
                productId,
            ),
        )
    }
}

// 3. Event Handler
private fun handleEvent(
    galleryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    onEvent: (UiEvent) -> Unit,
    openCameraButtonClicked: MutableState<Boolean>,
    productId: MutableState<Int?>,
    event: UiEvent,
) {
    when (event) {
        is OpenGalleryClicked -> {
            // Single image pick request, opened on the default tab
            val request = PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .setOrderedSelection(false)
                .setDefaultTab(ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab)
                .build()
            galleryLauncher.launch(request)
            // launch only starts the picker, so productId is stored before any result arrives and
            // is read in onGalleryResult.
            productId.value = event.productId
        }

        is OpenCameraClicked -> {
            openCameraButtonClicked.value = true
            productId.value = event.productId
        }

        else -> {
            // Events other than the two clicks go to onEvent unchanged.
            onEvent(event)
        }
    }
}

// 4. Permission and Camera Logic
@OptIn(ExperimentalPermissionsApi::class)
private fun isPermissionGranted(cameraPermission: PermissionState): Boolean =
    cameraPermission.status.isGranted

/**
 * Reads the pending camera-click flag that handleEvent sets.
 */
private fun isOpenCameraClicked(openCameraButtonClicked: MutableState<Boolean>): Boolean = openCameraButtonClicked.value
