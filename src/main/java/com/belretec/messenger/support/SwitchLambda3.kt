/*
 * Packs several unrelated one-argument callbacks into one class. Each instance holds a case number
 * and up to five captured values; invoke casts the argument and those values to the types its case
 * needs. The cases register an activity result launcher, fill a selection state, attach an overlay
 * to the window, toggle a flag and launch a search, route an attribution click, dispatch a list
 * item with the items before it, and draw a cursor line. A captured value whose type does not fit
 * the chosen case makes invoke throw ClassCastException.
 */
package com.belretec.messenger.support

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

import android.os.Bundle
import android.view.WindowManager

class SwitchLambda3 : Lambda<Any?>, Function1<Any?, Any?> {
    // Selects which of the captured bodies invoke runs.
    val caseId: Int
    /**
     * Untyped on purpose: what each field holds depends on caseId.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    private constructor(caseId: Int, first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?) : super(1) {
        this.caseId = caseId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Parameter order differs from field order, so arguments map to fields by name, not by
     * position.
     */
    constructor(first: Any?, fifth: ConsentSource?, second: Any?, fourth: Any?, third: Any?, caseId: Int) : this(caseId, first, second, third, fourth, fifth)
    constructor(first: Any?, second: Any?, fourth: Any?, third: Any?, fifth: Any?, caseId: Int) : this(caseId, first, second, third, fourth, fifth)
    /**
     * Always builds case 2, with arguments in field order.
     */
    constructor(first: OverlayView, second: Function0<*>?, third: OverlayArgs, fourth: String, fifth: OverlayMode?) : this(2, first, second, third, fourth, fifth)

    override fun invoke(p1: Any?): Any? {
        when (this.caseId) {
            // Registers under the key in fourth with the IntentFactory in third and a callback
            // over fifth, then stores the launcher in the holder that the returned delegate wraps.
            0 -> {
                val scope = p1 as ComposeScope2
                val callback = ConsentCallback(this.fifth as ConsentSource, 0)
                val activityResultRegistry = this.second as ActivityResultRegistry
                val intentFactory = this.third as IntentFactory<Any?, Any?>
                val activityResultLauncher = activityResultRegistry.register(this.fourth as String, intentFactory, callback)
                val delegateHolder = this.first as DelegateHolder<Any>
                delegateHolder.delegate = activityResultLauncher as ActivityResultLauncher<Any>?
                return LauncherDelegate(delegateHolder)
            }
            1 -> {
                val selectionState = p1 as SelectionState
                val textLayoutHolder = this.second as TextLayoutHolder
                val textLayoutResult = textLayoutHolder.layout
                selectionState.value = this.first as TextFieldValue
                selectionState.hint = this.fourth as HintProvider
                selectionState.items = this.third as ResultListLambda
                selectionState.consent = this.fifth as ComposeActionCallback
                // Handles and bounds come from the current layout and become null when there is
                // none.
                selectionState.startHandle = textLayoutResult?.startHandle
                selectionState.endHandle = textLayoutResult?.endHandle
                selectionState.bounds = if (textLayoutResult != null) {
                    BundleUtils.valueOf(textLayoutResult, MeasureKeys.boundsKey) as MeasuredBounds<Any>?
                } else {
                    null
                }
                return Unit
            }
            2 -> {
                val scope = p1 as ComposeScope2
                val overlayView = this.first as OverlayView
                val params: WindowManager.LayoutParams = overlayView.windowParams
                // Android's WindowManager rejects a view that is already attached, so this case
                // expects a detached view on each invoke.
                overlayView.windowManager.addView(overlayView, params)
                overlayView.update(this.second as Function0<*>, this.third as OverlayArgs, this.fourth as String, this.fifth as OverlayMode?)
                return OverlayController(overlayView)
            }
            3 -> {
                // The argument arrives as a Number and is narrowed to Int before it reaches
                // SearchJob.
                val context = (p1 as Number).toInt()
                val atomicBoolean = this.fifth as ConsentSource
                val defaultValue = ToggleDefaults.defaultValue
                // The stored value must be a Boolean; it is flipped before the search job is
                // launched in the scope held in first.
                atomicBoolean.value = !(atomicBoolean.value as Boolean)
                StateFlows.launch(this.first as CoroutineScope, null, null, SearchJob(this.second as SearchController, context, this.fourth as IntRange, this.third as SearchQuery, null), 3)
                return Unit
            }
            4 -> {
                val attribution = p1 as Attribution
                val consentSource = this.fifth as ConsentSource
                val booleanValue2 = MapHolder.Companion
                // The flag in fifth is cleared on every click, whichever branch follows.
                consentSource.value = false
                val str = attribution.url
                // Two exact URL values only set a flag in second or fourth and open nothing.
                if (str == "https://www.mapbox.com/telemetry/") {
                    (this.second as ConsentSource).value = true
                } else if (str == "geofencing_url_marker") {
                    (this.fourth as ConsentSource).value = true
                } else {
                    var str2 = attribution.url
                    // The match is case-sensitive; such URLs are swapped for the String held in
                    // third's value.
                    if (str2.contains("feedback", false)) {
                        str2 = (this.third as ConsentSource).value as String
                    }
                    // An empty target opens nothing.
                    if (str2.length > 0) {
                        MapHolder.openUrl(this.first as MapHolder, str2)
                    }
                }
                return Unit
            }
            5 -> {
                val listItem = p1 as ListItem
                (this.first as EntryTracker).tracked = true
                val arrayList = this.second as ArrayList<Any?>
                // Example: list [a,b,c,d], position 1, item c at index 2 gives subList(1,3) =
                // [b,c] and position 3; an absent item gives an empty slice and leaves position
                // unchanged. indexOf finds the first occurrence of a duplicated item. If that
                // index lies below position, subList throws because from exceeds to.
                val arrayList2 = if (arrayList.indexOf(listItem) != -1) {
                    val metrics = this.fourth as Metrics
                    val list = arrayList.subList(metrics.position, arrayList.indexOf(listItem) + 1)
                    metrics.position = arrayList.indexOf(listItem) + 1
                    list
                } else {
                    emptyList()
                }
                val route = listItem.route
                val enabled = Worker.enabled
                val worker = this.third as Worker
                worker.dispatch(route, this.fifth as Bundle?, listItem, arrayList2)
                return Unit
            }
            else -> {
                // Any caseId not listed above lands here; content is drawn first so the line
                // appears on top.
                val drawScope = p1 as DrawScope2
                drawScope.drawContent()
                val shadowPath = this.first as ShadowPath
                val alpha = shadowPath.alpha.floatValue()
                // With zero alpha, nothing beyond the content is drawn.
                if (alpha != 0.0f) {
                    val selection = (this.fourth as TextFieldValue).selection
                    val rangeCompanion = TextRange.Companion
                    // The upper 32 bits of the packed selection hold its start, which is mapped to
                    // the transformed text before the cursor is located.
                    val originalToTransformed = (this.second as OffsetMapping).originalToTransformed((selection shr 32).toInt())
                    val layoutResult = (this.third as TextFieldSession).layoutResult()
                    val layout = layoutResult?.layout
                    // Without a layout the cursor rect is all zeros, so the line is clamped to the
                    // left edge.
                    val rect: Rect2 = if (layout != null) {
                        layout.cursorRect(originalToTransformed)
                    } else {
                        Rect2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    val strokeWidth = drawScope.toPx(Dimens.lineWidth)
                    val halfWidth = strokeWidth / 2
                    // Example: stroke 2 px gives half 1; rect.left 99.5 in a 100 px area gives
                    // 100.5, clamped to 99; rect.left 0 gives 1. If the area is narrower than the
                    // stroke, halfWidth wins because coerceAtLeast runs last.
                    val centerX = rect.left + halfWidth
                    val drawContext = drawScope.drawContext
                    // Keeps the line inside the horizontal bounds of the drawing area.
                    val clampedX = centerX.coerceAtMost(Size2.width(drawContext.size()) - halfWidth).coerceAtLeast(halfWidth)
                    val offset = BundleUtils.offset(clampedX, rect.top)
                    val offset2 = BundleUtils.offset(clampedX, rect.bottom)
                    val defaultStyle = BackgroundRenderer.defaultValue
                    val blendMode = DrawDefaults.blendMode
                    val canvas = drawContext.params.canvas
                    val filterQuality = DrawDefaults.filterQuality
                    val strokePaint = drawContext.strokePaint()
                    val brush: Brush? = this.fifth as Brush?
                    if (brush != null) {
                        brush.applyTo(alpha, drawContext.size(), strokePaint)
                    } else if (strokePaint.paint.getAlpha() / 255.0f != alpha) {
                        strokePaint.setAlphaFraction(alpha)
                    }
                    // This and each later check replace a paint property only when it differs, so
                    // settings the paint already carries do not leak into the line.
                    if (strokePaint.colorFilter != null) {
                        strokePaint.setColorFilter(null)
                    }
                    if (!BlendModes.matches(strokePaint.blendMode, blendMode)) {
                        strokePaint.setBlendMode(blendMode)
                    }
                    val paint = strokePaint.paint
                    if (paint.getStrokeWidth() != strokeWidth) {
                        strokePaint.setStrokeWidth(strokeWidth)
                    }
                    if (paint.getStrokeMiter() != 4.0f) {
                        strokePaint.paint.setStrokeMiter(4.0f)
                    }
                    if (!StrokeCaps.matches(strokePaint.getStrokeCap(), 0)) {
                        strokePaint.setStrokeCap(0)
                    }
                    if (!StrokeJoins.matches(strokePaint.getStrokeJoin(), 0)) {
                        strokePaint.setStrokeJoin(0)
                    }
                    if (strokePaint.pathEffect != null) {
                        strokePaint.setPathEffect(null)
                    }
                    if (!FilterQualities.matches(strokePaint.getFilterQuality(), filterQuality)) {
                        strokePaint.setFilterQuality(filterQuality)
                    }
                    // Draws a vertical segment at clampedX from the top to the bottom of the
                    // cursor rect.
                    canvas.drawLine(offset, offset2, strokePaint)
                }
                return Unit
            }
        }
    }
}
