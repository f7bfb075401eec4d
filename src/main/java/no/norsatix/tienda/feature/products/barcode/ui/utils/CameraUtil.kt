/*
 * Sets up the scanner's camera once the camera provider is ready, and keeps the provider and the
 * bound camera for the torch and for teardown. The torch calls do nothing until that binding has
 * run on the main thread. Each analysed frame becomes box data and a scanned code for the two
 * callbacks. Two composable helpers ask the package manager whether the device has a front camera
 * and a flash.
 */
package no.norsatix.tienda.feature.products.barcode.ui.utils

import android.content.pm.PackageManager
import android.graphics.Rect
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Runs the scanner's camera: binds the preview of the chosen lens to the screen's lifecycle,
 * switches the torch, and passes on what the barcode detector finds in a frame (the boxes to draw
 * over the preview, and the first code read).
 */
class CameraUtil(
    private val view: PreviewView,
    private val lifecycleOwner: LifecycleOwner,
    private val boundingBoxFound: (BoundingBoxData?) -> Unit,
    private val barcodeSuccess: (String) -> Unit,
) {
    /**
     * Boxes of the codes found, in the coordinates of a frame of previewWidth x previewHeight.
     */
    data class BoundingBoxData(
        val boxes: List<Rect>,
        val previewWidth: Float,
        val previewHeight: Float,
    )

    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null

    fun startCamera(lensFacing: Int) {
        val providerFuture = ProcessCameraProvider.getInstance(view.context)
        providerFuture.addListener(
            {
                val provider = providerFuture.get()
                cameraProvider = provider
                val preview = Preview.Builder().build().also { it.setSurfaceProvider(view.surfaceProvider) }
                val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
                // A lens switch rebinds from scratch
                provider.unbindAll()
                // Keeping only the latest frame drops frames that arrive while one is still being
                // scanned. The analyzer runs on the main executor, so both callbacks reach the
                // screen on the main thread.
                val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                    .also { it.setAnalyzer(ContextCompat.getMainExecutor(view.context), BarcodeCodeAnalyzer(::handleFrame)) }
                camera = provider.bindToLifecycle(lifecycleOwner, selector, preview, analysis)
            },
            ContextCompat.getMainExecutor(view.context),
        )
    }

    /**
     * Does nothing until startCamera has bound a camera.
     */
    fun turnOnFlash() {
        camera?.cameraControl?.enableTorch(true)
    }

    fun turnOffFlash() {
        camera?.cameraControl?.enableTorch(false)
    }

    /**
     * Where the barcode detector hands on the codes of one frame: each code's text and box. No code
     * clears the boxes; the first code read counts as the scan.
     */
    fun handleFrame(barcodes: List<Barcode>, frameWidth: Int, frameHeight: Int) {
        // A frame with no codes sends null instead of box data.
        if (barcodes.isEmpty()) {
            boundingBoxFound(null)
            return
        }
        boundingBoxFound(BoundingBoxData(barcodes.mapNotNull { it.boundingBox }, frameWidth.toFloat(), frameHeight.toFloat()))
        // Only the first code's raw value is reported, and a code without one reports nothing.
        // Every frame that still sees a code reports it again, so the same value can arrive many
        // times.
        barcodes.first().rawValue?.let(barcodeSuccess)
    }

    fun onDestroy() {
        cameraProvider?.unbindAll()
        camera = null
    }
}

@Composable
fun hasFrontCamera(): Boolean =
    LocalContext.current.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)

@Composable
fun hasFlash(): Boolean =
    LocalContext.current.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
