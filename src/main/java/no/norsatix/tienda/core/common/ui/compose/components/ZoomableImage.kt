/*
 * Shows a remote image that the user can pinch to zoom, drag to pan and optionally twist to
 * rotate. The box measures its own pixel size, the image reports its fitted size once loaded, and
 * the gesture handler clamps scale and offset against both. All gesture state sits in remembered
 * values that feed the image's graphics layer.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImage
import kotlin.math.max
import kotlin.math.min
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import org.koin.compose.koinInject

/**
 * Gestures are detected on the outer box, while the caller's modifier goes to the image along with
 * the transform.
 */
@Composable
public fun ZoomableImage(imageUrl: String, modifier: Modifier = Modifier, imageLoader: ImageLoader = koinInject<ImageLoader>(), maxScale: Float = 4f, minScale: Float = 1f, rotationEnabled: Boolean = false) {
    val screenSize = remember { mutableStateOf(IntSize.Zero) }
    val scale = remember { mutableFloatStateOf(1f) }
    val rotation = remember { mutableFloatStateOf(0f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    // Stays zero until the image loads, so until then both pan bounds come out as zero and the
    // image cannot be moved.
    val imageSize = remember { mutableStateOf(IntSize.Zero) }
    // Scale is clamped first (3.5 times a zoom of 1.5 gives 5.25, which becomes 4 with the default
    // maxScale), and the pan bounds are then computed from the new scale, so zooming out also
    // pulls the offset back in.
    BoxWithConstraints(modifier = Modifier.transformable(rememberTransformableState { zoom, pan, rotacion ->
        scale.value = max(minScale, min(maxScale, (scale.value * zoom)))
        // Panning is limited to the part of the scaled image that lies outside the screen
        val extraWidth = scale.value.let {
            // Half the overflow on each side: a 1080 wide fitted image at scale 2 on a 1080 wide
            // screen allows offsets from -540 to 540.
            val maxX = ((imageSize.value.width * it - screenSize.value.width) / 2).coerceAtLeast(0f)
            val maxY = ((imageSize.value.height * it - screenSize.value.height) / 2).coerceAtLeast(0f)
            return@let Offset(-maxX, -maxY) to Offset(maxX, maxY)
        }
        offset.value = Offset(max(extraWidth.first.x, min(extraWidth.second.x, (offset.value.x + pan.x))), max(extraWidth.first.y, min(extraWidth.second.y, (offset.value.y + pan.y))))
        if (rotationEnabled) {
            rotation.value = rotation.value + rotacion
        }
    })) {
        screenSize.value = LocalDensity.current.run {
            IntSize(maxWidth.roundToPx(), maxHeight.roundToPx())
        }
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = modifier.graphicsLayer(
                scaleX = scale.value,
                scaleY = scale.value,
                rotationZ = rotation.value,
                translationX = offset.value.x,
                translationY = offset.value.y
            ),
            imageLoader = imageLoader.coilImageLoader,
            onSuccess = { state ->
                val imageWidth = state.painter.intrinsicSize.width
                val imageHeight = state.painter.intrinsicSize.height
                val imageRatio = imageWidth / imageHeight

                val screenRatio = screenSize.value.width / screenSize.value.height.toFloat()

                // Size of the image when fitted inside the screen
                imageSize.value =
                    if (imageRatio > screenRatio) {
                        // A wider image fills the width: 2000 by 1000 on a 1080 by 1920 screen
                        // becomes 1080 by 540.
                        IntSize(screenSize.value.width, (screenSize.value.width / imageRatio).toInt())
                    } else {
                        IntSize((screenSize.value.height * imageRatio).toInt(), screenSize.value.height)
                    }
            },)
    }
}
