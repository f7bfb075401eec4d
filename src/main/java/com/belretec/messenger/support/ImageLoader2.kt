package com.belretec.messenger.support

import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import androidx.compose.ui.geometry.Size
import coil.transition.NoneTransition
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Trace

/**
 * A [Painter] that draws the painter of its current [State] and loads the [request] in a coroutine
 * while it is remembered.
 *
 * @param initialRequest The initial [ImageRequest] to load.
 * @param imageLoader The [ImageLoader] used to load the request.
 */

class ImageLoader2(
        initialRequest: ImageRequest,
        imageLoader: ImageLoader,
) : Painter(), RememberObserver {
    private var rememberScope: CoroutineScope? = null
    private val drawSize = MutableStateFlow(Size.Zero)
    private var painter by mutableStateOf<Painter?>(null)
    private val alpha = mutableFloatStateOf(1f)
    private var colorFilter by mutableStateOf<ColorFilter?>(null)
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha.floatValue = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * The latest [State], kept outside of snapshot state.
     */
    private var _state: State = EmptyState
    /**
     * The painter of the latest [State], kept outside of snapshot state.
     */
    private var _painter: Painter? = null
    /**
     * A callback to transform every new [State] before it's set on the painter.
     */
    var transform: (State) -> State = DEFAULT_TRANSFORM

    var filterQuality: ScaleMode = ScaleMode.DEFAULT

    /**
     * Drawing quality given to bitmap painters.
     */
    var quality: Int = DrawScope.DEFAULT_QUALITY
    /**
     * The current [State].
     */
    var state by mutableStateOf<State>(EmptyState)
        private set
    /**
     * The current [ImageRequest].
     */
    var request by mutableStateOf(initialRequest)
    /**
     * The current [ImageLoader].
     */
    var imageLoader by mutableStateOf(imageLoader)
    /**
     * A callback to observe the state changed of the painter.
     */
    var onStateChanged: ((State) -> Unit)? = null
    /**
     * Whether this painter is shown in Compose's preview mode.
     */
    var isPreview = false

    /**
     * Stores the transformed state both outside and inside snapshot state, so reads that must not
     * trigger recomposition use the private copies.
     */
    private fun updateState(input: State) {
        val previous = _state
        val current = transform(input)
        _state = current
        state = current

        val result: ImageResult? = when (current) {
            is State.Success -> current.result
            is State.Error -> current.result
            else -> null
        }
        if (result != null) {
            // Create the request's transition for the new result.
            result.request.transitionFactory as NoneTransition.Factory
            NoneTransition(defaultTransitionTarget, result)
        }
        _painter = current.painter
        painter = current.painter
        val previousPainter = previous.painter
        val currentPainter = current.painter
        // Hands remember ownership from the old painter to the new one, but only while this
        // painter is itself remembered; otherwise onRemembered forwards it later. The identity
        // check avoids forgetting and re-remembering the same painter.
        if (rememberScope != null && previousPainter !== currentPainter) {
            (previousPainter as? RememberObserver)?.onForgotten()
            (currentPainter as? RememberObserver)?.onRemembered()
        }

        onStateChanged?.invoke(current)
    }

    /**
     * Bitmaps get a painter using the current quality. Other drawables are mutated first so
     * changes to them are not shared with other users of the same drawable state.
     */
    private fun toPainter(drawable: Drawable): Painter = when (drawable) {
        is BitmapDrawable -> {
            val sizer = BitmapSizer(drawable.bitmap)
            // Draw the whole bitmap, starting at a zero source offset.
            BitmapPainter(sizer, 0L, Assertions.intSize(sizer.bitmap.width, sizer.bitmap.height)).also {
                it.quality = quality
            }
        }
        else -> DrawablePainter(drawable.mutate())
    }

    override val intrinsicSize: Size
        get() = painter?.intrinsicSize ?: Size.UNSPECIFIED

    /**
     * Publishes the last drawn size as a flow before drawing.
     */
    override fun DrawScope.onDraw() {
        // Update the draw scope's current size.
        drawSize.value = size

        // Draw the current painter.
        painter?.apply { draw(this@onDraw.size, alpha.floatValue, colorFilter) }
    }

    override fun onRemembered() {
        Trace.beginSection("AsyncImagePainter.onRemembered")
        try {
            // Repeated remember calls are ignored, so only one scope and one request observer
            // exist at a time.
            if (rememberScope != null) return
            // Create a new scope to observe state and execute requests.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            rememberScope = scope
            (_painter as? RememberObserver)?.onRemembered()

            // Manually notify the state if this painter is in Compose's preview mode.
            if (isPreview) {
                // In preview no request is executed. The request, with the loader's defaults and
                // no target, only supplies its placeholder, shown as a Loading state.
                val request = request.newBuilder().apply {
                    defaults = (imageLoader as ImageLoaderImpl).defaults
                    target = null
                }.build()
                val placeholder = request.overrides.placeholder
                val drawable = ImageUtils.resolveDrawable(request, request.context, request.type, placeholder)
                updateState(State.Loading(drawable?.let { toPainter(it) }))
            } else {
                // Observe requests for the current scope.
                BuildersKt.launch(scope, null, null, ObserveFlowContinuation(this, null), 3)
            }
        } finally {
            // The finally block balances beginSection even on the early return or an exception.
            Trace.endSection()
        }
    }

    override fun onForgotten() {
        // Clearing the scope lets a later onRemembered start a new one.
        rememberScope?.cancel(null)
        rememberScope = null
        (_painter as? RememberObserver)?.onForgotten()
    }

    override fun onAbandoned() {
        rememberScope?.cancel(null)
        rememberScope = null
        (_painter as? RememberObserver)?.onAbandoned()
    }

    companion object {
        val DEFAULT_TRANSFORM = NavigationFunctionDispatcher(26)
    }

    sealed class State {
        /**
         * Only Success guarantees a painter; Loading and Error may have none.
         */
        abstract val painter: Painter?
        data class Loading(override val painter: Painter?) : State()
        data class Success(override val painter: Painter, val result: SuccessResult) : State()
        data class Error(override val painter: Painter?, val result: ErrorResult) : State()
    }
}
