/*
 * Compose helpers shared across the UI: collecting a SharedFlow inside an effect, weighted and
 * fixed spacers, forwarding lifecycle events to composable callbacks, and turning ImageUi values
 * into painters. It also provides do-nothing navigator, image loader and resource helper objects
 * for previews, plus two modifiers. One modifier appends a chain only when a condition holds. The
 * other reserves padding and then draws a blurred shadow clipped to the chosen vertical edges.
 */
package no.norsatix.tienda.core.common.ui.extensions

import android.content.Context
import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import coil.ImageLoader as CoilImageLoader
import coil.compose.rememberAsyncImagePainter
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavOptionsBuilder
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.RouteOrDirection
import kotlinx.coroutines.flow.SharedFlow
import no.norsatix.tienda.core.common.ui.compose.model.ComposeShadow
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.data.repository.configuration.locale.getCurrentLocale
import java.util.Locale

@Composable
fun <T> SharedFlow<T>.ObserveOnLaunchEffect(
    event: (T) -> Unit,
) {
    // Keyed on the flow instance, so collection restarts only when a different flow is passed and
    // is cancelled when this leaves composition; values emitted before collection starts are
    // missed unless the flow replays them.
    LaunchedEffect(this) {
        // The label is needed because inside the effect lambda plain this is the CoroutineScope,
        // not the flow.
        this@ObserveOnLaunchEffect.collect { event(it) }
    }
}

@Composable
fun RestartApp(
    bundle: String? = null,
    clearTask: Boolean = false,
    killProcess: Boolean = false,
) {
    // When no activity is reachable from the composition, LocalActivity is null and nothing
    // happens.
    LocalActivity.current?.restartApp(bundle, clearTask, killProcess)
}

@Composable
fun ColumnScope.SpaceFiller() {
    // Weight 1 takes the vertical space left after unweighted siblings, split evenly with any
    // other weight-1 fillers.
    Spacer(Modifier.weight(1F))
}

@Composable
fun RowScope.SpaceFiller() {
    // Takes all remaining horizontal space in the row, like the column version does vertically.
    Spacer(Modifier.weight(1F))
}

@Composable
fun ColumnScope.Spacer(size: Dp) {
    // Fixed gap along the column's main axis, unlike SpaceFiller, which grows.
    Spacer(Modifier.height(size))
}

@Composable
fun RowScope.Spacer(size: Dp) {
    Spacer(Modifier.width(size))
}

@Composable
fun TiendaLifecycleObserver(
    onResume: (() -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onStop: (() -> Unit)? = null,
    onPause: (() -> Unit)? = null,
    onCreate: (() -> Unit)? = null,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each callback is held through rememberUpdatedState so the observer, created once per owner,
    // always calls the latest lambdas without being re-registered on recomposition.
    val currentOnResume = rememberUpdatedState(onResume)
    val currentOnStart = rememberUpdatedState(onStart)
    val currentOnStop = rememberUpdatedState(onStop)
    val currentOnPause = rememberUpdatedState(onPause)
    val currentOnCreate = rememberUpdatedState(onCreate)
    // Keyed on the owner: if it changes, the old observer is removed in onDispose and a new one is
    // added to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                currentOnCreate.value?.invoke()
            }

            override fun onPause(owner: LifecycleOwner) {
                currentOnPause.value?.invoke()
            }

            override fun onStop(owner: LifecycleOwner) {
                currentOnStop.value?.invoke()
            }

            override fun onStart(owner: LifecycleOwner) {
                currentOnStart.value?.invoke()
            }

            override fun onResume(owner: LifecycleOwner) {
                currentOnResume.value?.invoke()
            }

            // Destroy events are deliberately ignored; there is no callback for them.
            override fun onDestroy(owner: LifecycleOwner) {}
        }
        // Adding an observer replays missed events, so an owner already RESUMED delivers onCreate,
        // onStart and onResume right away, in that order.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Unwraps the app loader to its Coil loader so both overloads share one code path.
 */
@Composable
fun ImageUi.getImage(
    imageLoader: ImageLoader,
): Painter =
    getImage(imageLoader.coilImageLoader)

/**
 * Each ImageUi case picks its painter: resource ids load synchronously, while a Uri loads
 * asynchronously through the given Coil loader and the painter updates when the image arrives.
 */
@Composable
fun ImageUi.getImage(
    imageLoader: CoilImageLoader,
): Painter = when (this) {
    is ImageUi.DrawableResource -> painterResource(id = this.id)
    is ImageUi.Uri -> rememberAsyncImagePainter(
        model = this.url,
        imageLoader = imageLoader,
    )

    is ImageUi.VectorResource -> rememberVectorPainter(
        ImageVector.vectorResource(id = this.id)
    )
}

@Composable
fun previewDestinationsNavigator(): DestinationsNavigator = object : DestinationsNavigator {
    override fun navigate(direction: Direction, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {}
    override fun navigate(direction: Direction, builder: DestinationsNavOptionsBuilder.() -> Unit) {}
    override fun navigateUp(): Boolean = true
    override fun popBackStack(): Boolean = true
    override fun popBackStack(route: RouteOrDirection, inclusive: Boolean, saveState: Boolean): Boolean = true

    override fun getBackStackEntry(route: RouteOrDirection): NavBackStackEntry? = null
    override fun clearBackStack(route: RouteOrDirection): Boolean = false
}

/**
 * Both the wrapper and the Coil loader are built from the composition's context.
 */
@Composable
fun previewImageLoader(): ImageLoader =
    ImageLoader(
        context = LocalContext.current,
        coilImageLoader = CoilImageLoader(LocalContext.current),
    )

@Composable
fun previewResourceHelper(): ResourceHelper {
    // Only context and locale carry real values; the language fields, the country and every
    // ordinal are empty strings, and product info reports as not translated.
    val composeContext = LocalContext.current
    return object : ResourceHelper {
        override val context: Context = composeContext
        override val locale: Locale = composeContext.getCurrentLocale()
        override val deviceLanguage: String = ""
        override val language: String
            get() = ""
        override val country: String
            get() = ""
        private val configuration: Configuration = Configuration()
        override val isProductInfoTranslated: Boolean = false
        override fun getOrdinal(number: Int): String = ""
    }
}

@Composable
fun Modifier.underCondition(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier,
): Modifier =
    if (condition) {
        // The lambda runs on a fresh Modifier and the result is appended, so it follows the
        // existing chain: padding(4.dp).underCondition(true) { background(c) } gives padding, then
        // background.
        then(modifier(Modifier))
    } else {
        this
    }

/**
 * Creates a vertical shadow that spans the Compose element size.
 *
 * @param color Shadow [Color] to be drawn.
 * @param alpha Shadow transparency that goes from 0 to 1.
 * @param blurRadius Indicates how much the shadow should spread.
 * @param cornerRadius Indicates how rounded the Compose element should be.
 * @param shadow [ComposeShadow] to apply the shadow on the vertical edge.
 *
 * @return the Modifier shadow.
 */
@Composable
fun Modifier.verticalShadow(
    color: Color = TiendaTheme.colors.shadowSpotColor,
    alpha: Float = 0.2f,
    cornerRadius: Dp = 0.dp,
    blurRadius: Dp = 4.dp,
    shadow: ComposeShadow = ComposeShadow.Complete,
): Modifier =
    when (shadow) {
        // Padding reserves room on the shadowed edges so the shadow drawn outside the content area
        // still lies within this element's layout bounds.
        ComposeShadow.Top -> padding(top = SpacingTokens.shadowPadding)
        ComposeShadow.Bottom -> padding(bottom = SpacingTokens.shadowPadding)
        ComposeShadow.Complete -> padding(vertical = SpacingTokens.shadowPadding)
    }.drawBehind {
        // The rectangle itself is filled fully transparent, so only the shadow layer below it
        // shows.
        val shadowColor = color.copy(alpha = alpha).toArgb()
        val transparentColor = color.copy(alpha = 0f).toArgb()
        // The half-dp offset nudges the shadow up for Top and down for Bottom; Complete stays
        // centred.
        val shadowOffsetY = when (shadow) {
            ComposeShadow.Top -> (-0.5).dp
            ComposeShadow.Bottom -> 0.5.dp
            ComposeShadow.Complete -> 0.dp
        }

        // Paint shadow with specified parameters
        val shadowPaint = Paint().apply {
            asFrameworkPaint().apply {
                this.color = transparentColor
                // Framework shadow layer: blur radius, no horizontal offset, the vertical offset
                // above, and the alpha-adjusted colour.
                setShadowLayer(
                    blurRadius.toPx(),
                    0f,
                    shadowOffsetY.toPx(),
                    shadowColor,
                )
            }
        }

        // The clip reaches upward by twice the blur only when the top edge is shadowed; with a
        // 4.dp blur at density 2, that is 16 px above the top.
        val spreadRadius = if (shadow == ComposeShadow.Top || shadow == ComposeShadow.Complete) {
            blurRadius.toPx() * 2
        } else {
            0f
        }

        // Likewise the clip reaches downward only for Bottom or Complete; with a height of 100 px
        // and the same blur, Bottom clips from 0 to 116 px.
        val height = size.height + if (shadow == ComposeShadow.Bottom || shadow == ComposeShadow.Complete) {
            blurRadius.toPx() * 2
        } else {
            0f
        }

        // Only let the shadow show beyond the edges it is applied to
        drawContext.canvas.clipRect(
            0f,
            -spreadRadius,
            size.width,
            height,
            ClipOp.Intersect,
        )

        // Clipped to 0 and the width horizontally, the shadow never shows at the sides, only past
        // the chosen vertical edges.
        drawContext.canvas.drawRoundRect(
            left = 0f,
            top = 0f,
            right = size.width,
            bottom = size.height,
            radiusX = cornerRadius.toPx(),
            radiusY = cornerRadius.toPx(),
            paint = shadowPaint,
        )
    }
