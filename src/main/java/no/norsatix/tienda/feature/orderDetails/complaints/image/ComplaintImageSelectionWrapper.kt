package no.norsatix.tienda.feature.orderDetails.complaints.image

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.belretec.messenger.support.AJ1
import com.belretec.messenger.support.Aj1
import com.belretec.messenger.support.CN0
import com.belretec.messenger.support.Nb0
import com.belretec.messenger.support.P21
import com.belretec.messenger.support.R3
import com.belretec.messenger.support.S3
import com.belretec.messenger.support.T3
import com.belretec.messenger.support.V3
import com.belretec.messenger.support.b4
import com.belretec.messenger.support.dB1
import com.belretec.messenger.support.eY
import com.belretec.messenger.support.i71
import com.belretec.messenger.support.o22
import com.belretec.messenger.support.rt0
import com.belretec.messenger.support.tV
import com.belretec.messenger.support.uz1
import no.norsatix.tienda.feature.orderDetails.complaints.ComplaintImageEvent.OpenCameraClicked
import no.norsatix.tienda.feature.orderDetails.complaints.ComplaintImageEvent.OpenGalleryClicked
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent.ImageSelected

@Composable
fun ComplaintImageSelectionWrapper(
    createFileUri: () -> Uri,
    onEvent: (P21) -> Unit,
    content: rt0,
) {
    val cameraUri = AJ1.V { o22.w<Uri?>(null) }
    val productId = AJ1.V { o22.w<Int?>(null) }
    val openCameraButtonClicked = remember { o22.w(false) }
    val galleryLauncher: i71 =
        CN0.p0(
            S3()
        ) { uri -> onGalleryResult(productId.value, onEvent, uri) }
    val cameraLauncher: i71 =
        CN0.p0(b4()) { success -> onCameraResult(cameraUri.value, productId.value, onEvent, success) }
    val eventHandler: (P21) -> Unit = { event ->
        handleEvent(galleryLauncher, onEvent, openCameraButtonClicked, productId, event)
    }
    val cameraPermission = tV.Y("android.permission.CAMERA")
    val requestCameraPermission = !isPermissionGranted(cameraPermission) && isOpenCameraClicked(
        openCameraButtonClicked
    )
    // Re-runs whenever the permission state or the click flag changes, so a click made before
    // permission was granted opens the camera once the grant arrives.
    Nb0.f(
        isPermissionGranted(cameraPermission),
        isOpenCameraClicked(openCameraButtonClicked)
    ) {
        when {
            // Both branches need the click flag, so a permission change with no pending click does
            // nothing.
            !isPermissionGranted(cameraPermission) && isOpenCameraClicked(openCameraButtonClicked) -> {
                cameraPermission.f()
            }

            isPermissionGranted(cameraPermission) && isOpenCameraClicked(openCameraButtonClicked) -> {
                val uri = createFileUri()
                // Stored before launch because the camera result only reports success; the image
                // is read from this uri.
                cameraUri.value = uri
                cameraLauncher.a(uri)
                // Reset after launching so the effect does not fire the camera a second time; it
                // also clears the permission request flag passed to content.
                openCameraButtonClicked.value = false
            }
        }
    }
    content.invoke(
        eventHandler,
        requestCameraPermission
    )
}

// 1. Gallery Result Handler
private fun onGalleryResult(
    productId: Int?,
    onEvent: (P21) -> Unit,
    uri: Uri?,
) {
    // A dismissed picker gives a null uri and sends no event.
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
    onEvent: (P21) -> Unit,
    success: Boolean,
) {
    // A cancelled or failed capture, or a lost uri or product id, sends no event.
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
    galleryLauncher: i71,
    onEvent: (P21) -> Unit,
    openCameraButtonClicked: Aj1<Boolean>,
    productId: Aj1<Int?>,
    event: P21,
) {
    when (event) {
        is OpenGalleryClicked -> {
            // Single image pick request, opened on the default tab
            val builder = dB1.a()
            builder.a = V3.a
            builder.b = R3.a.a()
            builder.c = false
            builder.d = T3.a
            val request = dB1()
            request.a = builder.a
            request.b = builder.b
            request.c = builder.c
            request.d = builder.d
            galleryLauncher.a(request)
            // Set after launch, but it is read only when the picker's result callback runs, so the
            // product id is in place before a result can arrive.
            productId.value = event.productId
        }

        is OpenCameraClicked -> {
            // Only raises a flag; the camera is started by the effect above once permission allows
            // it.
            openCameraButtonClicked.value = true
            productId.value = event.productId
        }

        else -> {
            // Events other than the two open requests pass straight to the caller.
            onEvent(event)
        }
    }
}

// 4. Permission and Camera Logic
private fun isPermissionGranted(cameraPermission: uz1): Boolean = eY.N(
    cameraPermission.e(),
)

private fun isOpenCameraClicked(openCameraButtonClicked: Aj1<Boolean>): Boolean = openCameraButtonClicked.value
