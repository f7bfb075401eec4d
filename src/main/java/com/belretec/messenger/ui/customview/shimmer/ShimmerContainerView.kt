/*
 * A layout that lays an animated shimmer band over its children and paints a chosen background
 * behind them. Init reads the colors and background choice from XML and sets up the paints with
 * their Porter-Duff modes. onSizeChanged fits the background paint to the current size. While the
 * view is visible, the animator drives onAnimationUpdate, which moves the shimmer gradient and
 * invalidates. Each frame, onDraw clears the canvas, the children draw, and dispatchDraw then adds
 * a gray tint and the shimmer only over the children's pixels and fills the background behind
 * them.
 */
package com.belretec.messenger.ui.customview.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.belretec.messenger.support.Logger
import androidx.core.graphics.drawable.toBitmapOrNull
import no.norsatix.tienda.R

class ShimmerContainerView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {

    private var shimmerAnimator: ValueAnimator? = null

    private var shimmerStartColor = 0
    private var shimmerCenterColor = 0
    private var shimmerEndColor = 0
    private var backgroundStartColor = 0
    private var backgroundEndColor = 0
    private var backgroundResId = 0
    private lateinit var backgroundType: BackgroundType

    private val clearPaint = Paint()
    private val shimmerPaint = Paint()
    private val shimmerBackgroundPaint = Paint()
    private val backgroundPaint = Paint()

    private var shimmerShaderColors: IntArray = intArrayOf()
    private var backgroundShaderColors: IntArray = intArrayOf()

    init {
        // Sets how long the animation lasts and repeats the animations
        shimmerAnimator = ValueAnimator.ofFloat(-1f, 2f).apply {
            duration = 1500 // Length of each individual shimmer
            interpolator = LinearInterpolator() // Remove ease curve for constant speed
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(this@ShimmerContainerView)
        }

        // Pull the shimmer color value out of xml
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerContainerView)
        try {
            // Get Colors
            shimmerStartColor = a.getColor(R.styleable.ShimmerContainerView_shimmerColorStart, 0)
            shimmerCenterColor = a.getColor(R.styleable.ShimmerContainerView_shimmerColorMiddle, 0)
            shimmerEndColor = a.getColor(R.styleable.ShimmerContainerView_shimmerColorEnd, 0)
            backgroundStartColor = a.getColor(R.styleable.ShimmerContainerView_shimmerBackgroundStartColor, 0)
            backgroundEndColor = a.getColor(R.styleable.ShimmerContainerView_shimmerBackgroundEndColor, 0)
            backgroundResId = a.getResourceId(R.styleable.ShimmerContainerView_shimmerBackground, 0)
            // Set background type
            backgroundType = when {
                backgroundStartColor != 0 || backgroundEndColor != 0 -> {
                    BackgroundType.GRADIENT // gradient
                }
                backgroundResId != 0 -> {
                    BackgroundType.IMAGE // image
                }
                else -> {
                    BackgroundType.SOLID // default
                }
            }
        } catch (e: Throwable) {
            Logger.log(Log.VERBOSE, "Failed to get shimmer xml attributes", null, e)
        } finally {
            a.recycle()
        }

        // The white fill is erased again in onDraw by clearPaint, so it never shows.
        setBackgroundColor(Color.WHITE)
        shimmerPaint.isAntiAlias = true

        // The shimmer gradient fades back to the start color at its far edge
        shimmerShaderColors = intArrayOf(shimmerStartColor, shimmerCenterColor, shimmerStartColor)
        backgroundShaderColors = intArrayOf(backgroundStartColor, backgroundEndColor)

        // SRC_IN keeps shimmer only where pixels already have alpha. Because onDraw cleared
        // everything first, those pixels are the children's.
        shimmerPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        shimmerBackgroundPaint.apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            color = resources.getColor(R.color.transparent24gray, context.theme)
        }
        // DST_OVER draws beneath existing pixels, so the background fills only what the children
        // left transparent.
        backgroundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        if (isAttachedToWindow) {
            val value = valueAnimator.animatedValue as Float
            // For a width of 300, a value of -1 gives a band from -300 to 0, and 2 gives 600 to
            // 900. CLAMP paints the start color outside the band.
            val startPos = width * value
            val endPos = startPos + width

            val shader = LinearGradient(
                startPos,
                0f,
                endPos,
                0f,
                shimmerShaderColors,
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )
            shimmerPaint.shader = shader

            // Invalidating on each tick redraws at the animator's frame rate. Updates while
            // detached are skipped.
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        when (backgroundType) {
            BackgroundType.SOLID -> {
                // Set color
                backgroundPaint.color = if (shimmerEndColor != 0) {
                    shimmerEndColor
                } else {
                    resources.getColor(R.color.white, context.theme)
                }
            }
            BackgroundType.GRADIENT -> {
                // Set gradient
                val shader = LinearGradient(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    backgroundShaderColors,
                    null,
                    Shader.TileMode.CLAMP
                )
                backgroundPaint.shader = shader
            }
            BackgroundType.IMAGE -> {
                // Set image
                resources.getDrawable(backgroundResId, context.theme)?.let { drawable ->
                    drawable.toBitmapOrNull()?.let { bitmap ->
                        backgroundPaint.shader =
                            BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    }
                }
            }
        }
    }

    // The tint and shimmer must follow super.dispatchDraw so that SRC_IN has the children's pixels
    // to clip to. The background comes last because DST_OVER fills in underneath.
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Apply transparency
        canvas.drawPaint(shimmerBackgroundPaint)
        // Paint shimmer color on top of the view
        canvas.drawPaint(shimmerPaint)
        // Paint background color behind the view
        canvas.drawPaint(backgroundPaint)
    }

    // The animator is cancelled but kept, so the shimmer starts again through onVisibilityChanged
    // when this view is attached again later.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        shimmerAnimator?.apply {
            cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // onDraw runs before dispatchDraw, so clearing here wipes only this view's own background,
        // never the children.
        super.onDraw(canvas)
        // Erase the shape being drawn and allow what was behind this view to show through
        canvas.drawPaint(clearPaint)
    }

    // This fires for visibility changes of this view or of an ancestor, so hiding a parent also
    // stops the animation.
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            VISIBLE -> shimmerAnimator?.start()

            INVISIBLE, GONE -> shimmerAnimator?.cancel()
        }
    }

    private enum class BackgroundType {
        SOLID,
        GRADIENT,
        IMAGE
    }
}
