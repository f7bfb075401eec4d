/*
 * Wraps each CameraX analysis frame as an ML Kit input image with its rotation and runs barcode
 * detection on it asynchronously. On success, the codes and the frame's size go to the callback
 * given at construction.
 */
package no.norsatix.tienda.feature.products.barcode.ui.utils

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Runs ML Kit's barcode scanner on the scanner camera's frames and hands on the codes of each frame,
 * with the frame's width and height, to [onFrame].
 */
class BarcodeCodeAnalyzer(
    private val onFrame: (List<Barcode>, Int, Int) -> Unit,
) : ImageAnalysis.Analyzer {
    // made at the first frame
    private val scanner by lazy { BarcodeScanning.getClient() }

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        val image = imageProxy.image
        // A frame without a media image is closed at once, so the camera can deliver the next one.
        if (image == null) {
            imageProxy.close()
            return
        }
        // Width and height are read now, while the proxy is still open.
        val width = imageProxy.width
        val height = imageProxy.height
        scanner.process(InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees))
            .addOnSuccessListener { barcodes -> forwardBarcodeResults(width, height, barcodes) }
            .addOnCompleteListener { imageProxy.close() }
    }

    fun forwardBarcodeResults(width: Int, height: Int, barcodes: List<Barcode>) {
        onFrame(barcodes, width, height)
    }
}
