/*
 * Stand-in for the barcode detector that the scanner runs on its camera's frames (Play services / ML Kit barcode
 * scanning, not served; the JVM's camera gives no frames): the scanner's camera, once bound, sets where it takes the
 * codes of a frame, and show() hands it the codes held up to the lens as the detector reports one frame.
 */
package no.norsatix.tienda.stubdevice

import android.graphics.Rect

object BarcodeDetector {
    /** Where the bound camera takes the codes of a frame (text and box), with the frame's width and height. */
    @Volatile var onFrame: ((List<Pair<String, Rect>>, Int, Int) -> Unit)? = null

    /** Holds [codes] up to the camera: one 640x480 frame with them, one under the other. */
    fun show(vararg codes: String) {
        onFrame?.invoke(codes.mapIndexed { i, code -> code to Rect(120, 100 + 100 * i, 520, 160 + 100 * i) }, 640, 480)
    }
}
