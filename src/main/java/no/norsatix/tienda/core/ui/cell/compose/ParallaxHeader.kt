/*
 * Draws a 550dp collapsing header: a cropped image that scrolls at a quarter of the page speed, a
 * background gradient built from colors sampled along the image's bottom edge, and caller content
 * pinned to the bottom. The caller passes the page scroll offset, which drives both the image
 * shift and the toolbar alpha reported through updateToolbarAlpha. The content column's measured y
 * position sets where the toolbar starts fading in. When the page header is marked invisible,
 * system bar colors and toolbar alpha are forced to their plain defaults.
 */
package no.norsatix.tienda.core.ui.cell.compose

import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.Transformation
import com.belretec.messenger.support.SpacingTokens
import java.util.UUID
import kotlin.math.max
import no.norsatix.tienda.core.common.ui.compose.theme.LocalIsDarkMode
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.compose.theme.updateBars
import no.norsatix.tienda.core.common.ui.extensions.TiendaLifecycleObserver
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.cell.compose.sanity.getHorizontalPadding

/**
 * Multiplied over the lower part of the header so it ends in a dark tone.
 */
private val DarkGray = Color(0xFF2E2E2E)

@Composable
fun ParallaxHeader(
    image: String?,
    title: String?,
    scrollOffset: Int,
    isPageHeaderInvisible: Boolean,
    imageLoader: ImageLoader,
    updateToolbarAlpha: (Float) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Pixel form of the header height, needed because scrollOffset and the measured y are in
    // pixels.
    val heightPx = with(LocalDensity.current) { 550.dp.toPx() }
    // Null when the host is not a ComponentActivity, in which case the system bars are never
    // touched.
    val activity = LocalActivity.current as? ComponentActivity
    val isDarkMode = LocalIsDarkMode.current
    val statusBarDefaultColor = TiendaTheme.semanticColors.background.default
    val navBarDefaultColor = TiendaTheme.semanticColors.surface.strong
    // Stays null until the content column is first laid out, so no toolbar alpha is reported
    // before then.
    var yPositionInParent by remember { mutableStateOf<Float?>(null) }
    // Lets updateBars, which the lifecycle observer also calls, read the latest flag rather than
    // the value captured at first composition.
    val currentIsPageHeaderInvisible by rememberUpdatedState(isPageHeaderInvisible)

    val bitmapFallbackColor = TiendaTheme.semanticColors.background.subtle
    // Saveable so sampled colors survive saved-state restoration instead of resetting to the
    // fallback until the image reloads.
    var bitmapBottomStart by rememberSaveable(stateSaver = ColorSaver) { mutableStateOf(bitmapFallbackColor) }
    var bitmapBottomCenter by rememberSaveable(stateSaver = ColorSaver) { mutableStateOf(bitmapFallbackColor) }
    var bitmapBottomEnd by rememberSaveable(stateSaver = ColorSaver) { mutableStateOf(bitmapFallbackColor) }

    LaunchedEffect(yPositionInParent, scrollOffset) {
        // Alpha is 0 until the scroll passes the column's top, then rises linearly, reaching 1
        // when scrollOffset equals heightPx; e.g. heightPx 1100, y 900, scroll 1000 gives 100 /
        // 200 = 0.5.
        yPositionInParent?.let { y ->
            val alpha = max(scrollOffset - y, 0f) / (heightPx - y)
            // Between 0 and y the alpha is 0 and nothing is sent, so the last value stays; only
            // scrollOffset 0 resets it explicitly to 0.
            if (alpha > 0f || scrollOffset == 0) {
                updateToolbarAlpha(alpha)
            }
        }
    }

    // Invisible header: opaque toolbar and theme colors for both bars; otherwise a transparent
    // status bar, with true passed in place of isDarkMode.
    fun updateBars() {
        if (currentIsPageHeaderInvisible) {
            updateToolbarAlpha(1f)
            if (activity != null) {
                activity.updateBars(isDarkMode, statusBarDefaultColor, navBarDefaultColor)
            }
        } else if (activity != null) {
            activity.updateBars(true, Color.Transparent, navBarDefaultColor)
        }
    }
    // Also runs on first composition, so bars are set up as soon as the header appears.
    LaunchedEffect(isPageHeaderInvisible) {
        updateBars()
    }
    // Re-applies the same bar setup from the observer's callback.
    TiendaLifecycleObserver({ updateBars() })
    Box(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent {
                    // Background follows the colors sampled along the image's bottom edge
                    drawRect(Brush.horizontalGradient(listOf(bitmapBottomStart, bitmapBottomCenter, bitmapBottomEnd)))
                    // The image is drawn over the sampled-color gradient, so its faded lower edge
                    // blends into matching colors.
                    drawContent()
                    // Multiply darkens from 60% of the height down to the bottom; the offscreen
                    // layer keeps the blend limited to this header's pixels.
                    drawRect(
                        Brush.verticalGradient(listOf(Color.Transparent, DarkGray), startY = 0.6f * heightPx),
                        blendMode = BlendMode.Multiply,
                    )
                }
                .height(550.dp)
                .clipToBounds()
        ) {
            val context = LocalContext.current
            // Rebuilt only when the image URL changes; the transformation returns the bitmap
            // unchanged and is used only to sample colors.
            val request = remember(image) {
                ImageRequest.Builder(context)
                    .data(image)
                    .transformations(object : Transformation {
                        // A fresh key every time so the colors are sampled on each load
                        override val cacheKey: String
                            get() = UUID.randomUUID().toString()

                        override suspend fun transform(input: Bitmap, size: Size): Bitmap {
                            val bottom = input.height - 1
                            val start = input.getColorFromPixel(0, bottom)
                            // Integer center column, e.g. width 5 gives x 2 and width 6 gives 2.5
                            // truncated to 2.
                            val center = input.getColorFromPixel(((input.width - 1) / 2f).toInt(), bottom)
                            val end = input.getColorFromPixel(input.width - 1, bottom)
                            // Writes to the saveable state directly from the image pipeline, which
                            // triggers a redraw of the background gradient.
                            bitmapBottomStart = Color(start)
                            bitmapBottomCenter = Color(center)
                            bitmapBottomEnd = Color(end)
                            return input
                        }
                    })
                    .build()
            }
            // Image is 400dp inside the 550dp box; its translation is a quarter of the scroll,
            // e.g. 400px scroll shifts it 100px, and the box clips what moves past its bottom.
            AsyncImage(
                model = request,
                contentDescription = title,
                imageLoader = imageLoader.coilImageLoader,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .graphicsLayer { translationY = scrollOffset / 4f }
                    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                    .drawWithContent {
                        // DstIn keeps image pixels only where the gradient is opaque; the
                        // offscreen layer makes the mask apply to the image alone.
                        drawContent()
                        // Fades the image out towards its bottom edge
                        drawRect(
                            Brush.verticalGradient(listOf(Color.Black, Color.Black, Color.Transparent)),
                            blendMode = BlendMode.DstIn,
                        )
                    },
                contentScale = ContentScale.Crop,
                clipToBounds = false,
            )
        }
        // Bottom-aligned over both the image and the background; its top edge, reported in parent
        // coordinates, becomes yPositionInParent.
        Column(
            modifier = Modifier
                .padding(horizontal = getHorizontalPadding(), vertical = SpacingTokens.Medium)
                .align(Alignment.BottomCenter)
                .onGloballyPositioned { yPositionInParent = it.positionInParent().y },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
        }
    }
}

@Composable
fun ParallaxHeaderButton(
    icon: Int,
    contentDescription: String?,
    elevation: Float,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Status bar insets keep the button below the system bar when drawn edge to edge; the third
    // argument is the button's alpha, so callers fade it in as the toolbar fades out.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(vertical = SpacingTokens.Small)
            .alpha(elevation),
    ) {
        // Fixed 48dp circle with half-transparent black behind the icon so it shows over any image
        // colors.
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(48.dp)
                .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                .padding(SpacingTokens.Small),
            tint = TiendaTheme.semanticColors.content.onSurface,
        )
    }
}

/**
 * Reads one ARGB pixel by copying a 1x1 region; x and y must lie inside the bitmap or createBitmap
 * throws.
 */
private fun Bitmap.getColorFromPixel(x: Int, y: Int): Int {
    val pixelBitmap = Bitmap.createBitmap(this, x, y, 1, 1)
    val color = pixelBitmap.getPixel(0, 0)
    // The temporary copy is released right after reading since only its integer color is returned.
    pixelBitmap.recycle()
    return color
}
