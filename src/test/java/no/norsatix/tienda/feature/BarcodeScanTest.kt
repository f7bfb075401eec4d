/*
 * Drives the app from the products tab into the barcode scanner and on to a product's detail,
 * faking both the camera hardware and the detector's result. The test first registers a single
 * back camera with Robolectric's camera shadows and grants the camera permission, so CameraX has a
 * device to bind. It then opens the scanner through the button's semantics click action.
 * ShadowImageAnalysis stands under every ImageAnalysis: it records whichever analyzer the scanner
 * binds in a static slot and still binds it. The test then calls that analyzer directly with a
 * proxied barcode instead of feeding it frames. The order matters, because the analyzer only
 * exists once the preview has composed and bound the camera.
 */
package no.norsatix.tienda.feature

import android.Manifest
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import no.norsatix.tienda.feature.products.barcode.ui.utils.BarcodeCodeAnalyzer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/** The products tab's barcode button opens the scanner; a code held up to its camera opens the product with that EAN. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class, qualifiers = "w360dp-h1600dp", shadows = [BarcodeScanTest.ShadowImageAnalysis::class])
class BarcodeScanTest {
    /**
     * Holds the app and its stub shop for this test; a fresh one is made per test instance and
     * stopped after each test.
     */
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aScannedCodeOpensItsProduct() {
        // the device: a back camera the user lets the app use, and CameraX's default config (camera-camera2's manifest entry)
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        ProcessCameraProvider.configureInstance(Camera2Config.defaultConfig())
        // The characteristics CameraX reads when it lists cameras: lens facing, sensor
        // orientation, hardware level and the stream configuration map are each set on this one
        // camera.
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        // Two output formats, each offered only at 320x240, so whatever resolution CameraX picks
        // for preview or analysis comes out at that size.
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(34, Size(320, 240)).addOutputSize(35, Size(320, 240)).build())
        // The camera manager reports only this camera, id "0", so the scanner's back-facing choice
        // resolves to it.
        shadowOf(run.app.getSystemService(CameraManager::class.java)).addCamera("0", back)
        // with the For-you tab on, the products tab's search bar offers the scanner
        synchronized(run.app.shop.state) { run.app.shop.state.forYouTab = true }

        val activity = run.start()
        run.settle(activity)
        click(activity, "Products")
        run.settle(activity)
        // The node is found by its content description, then the loop climbs to the nearest
        // ancestor with an OnClick action, because the icon's own node need not be clickable;
        // parent!! throws if no ancestor is clickable.
        var button = nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Scan barcode") }
        while (SemanticsActions.OnClick !in button.config) button = button.parent!!
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // settle returns the analytics screen the app reached, which must be the barcode screen's
        // name from resources.
        assertEquals(run.app.getString(R.string.analytics_screen_barcode), run.settle(activity))
        texts(activity); run.settle(activity) // the preview (and its camera) composes on the texts read

        // the detector reads the code held up to the lens in a 640x480 frame
        val code = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
            when (m.name) { "getRawValue" -> "7040000000202"; "getBoundingBox" -> Rect(120, 100, 520, 160); "getFormat", "getValueType" -> 0; else -> null }
        } as BarcodeSource
        (ShadowImageAnalysis.analyzer as BarcodeCodeAnalyzer).forwardBarcodeResults(640, 480, listOf(Barcode(code)))
        // Reading texts lays the frame out, so settling on both sides of it lets the navigation to
        // the product finish and the detail screen compose.
        run.settle(activity); texts(activity); run.settle(activity)
        val shown = texts(activity) // the product's detail, with its category's other products
        // The product's name must be the first text shown, and the scanner's button must be gone,
        // which shows that the scanner closed.
        assertTrue(shown.toString(), shown.first() == "Butter 250 g" && shown.containsAll(listOf("39,90 kr", "Related products", "Grated cheese 400 g")) && "Scan barcode" !in shown)
    }

    /** Records the analyzer the scanner's camera binds, and binds it. */
    @Implements(ImageAnalysis::class)
    class ShadowImageAnalysis {
        /**
         * Injected by Robolectric: the ImageAnalysis whose call this shadow intercepts.
         */
        @RealObject lateinit var real: ImageAnalysis

        @Implementation fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
            Companion.analyzer = analyzer
            // The reflector runs ImageAnalysis's own setAnalyzer, so the analyzer is bound as it
            // would be in the app, not only recorded.
            reflector(Calls::class.java, real).setAnalyzer(executor, analyzer)
        }

        @ForType(ImageAnalysis::class) interface Calls { @Direct fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) }

        /**
         * Static, so the test reaches the analyzer without holding the shadow. It keeps the last
         * analyzer bound and is never cleared here.
         */
        companion object { var analyzer: ImageAnalysis.Analyzer? = null }
    }
}
