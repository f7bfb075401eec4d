/*
 * Builds a CursorAnchorInfo for the input method from the latest text field state and sends it
 * through InputMethodManager. Callers set the text value, layout, offset mapping and both bounds
 * fields first, because updateCursorAnchorInfo3 force-unwraps all five and throws if any is still
 * null. It derives a transform matrix from the compose view, then records the selection, an
 * optional insertion marker, optional per-character composing bounds, editor bounds on API 33 and
 * later, and visible line bounds on API 34 and later. The builder, android Matrix and matrix
 * values are fields reused on every call rather than new objects.
 */
package com.belretec.messenger.support

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.PlatformImeOptions
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextDirection
import androidx.constraintlayout.core.widgets.Rectangle

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.InputMethodManager

class CursorAnchorInfoUpdater2(
    val view: AndroidComposeView,
    val inputSession: PlatformImeOptions
) {
    var textFieldValue: TextFieldValue? = null
    var layoutResult: TextLayoutResult? = null
    var offsetMapping: OffsetMapping? = null
    var innerTextFieldBounds: Rectangle? = null
    var decorationBoxBounds: Rectangle? = null
    /**
     * Read once per update: this enables the insertion marker block and composingEnabled enables
     * the character-bounds block.
     */
    var insertionMarkerEnabled = false
    var composingEnabled = false
    var isDirty = false

    val lock = Any()
    /**
     * Set to false only at the end of a completed update; an early return while the IME is
     * inactive leaves it unchanged.
     */
    var needsUpdate = false
    /**
     * Called at the start of each update with the shared matrix values, before they are
     * overwritten from the view.
     */
    var onUpdate: (Matrix2) -> Unit = StartObserversCoroutineHolder.default
    val infoBuilder = android.view.inputmethod.CursorAnchorInfo.Builder()
    var includeVisibilityInfo = false
    var includeEditorBounds = false
    val matrixValues = Matrix2.create()

    val matrix = Matrix()

    fun updateCursorAnchorInfo3() {
        val session = inputSession as InputMethodManagerWrapper
        // Nothing is built or sent while the IME is not active for the session view.
        if (!((session.inputMethodManager as SynchronizedLazy).value as InputMethodManager).isActive(session.view)) {
            return
        }
        val matrixValues = matrixValues
        onUpdate(Matrix2(matrixValues))
        val composeView = view as androidx.compose.ui.platform.f
        composeView.A()
        // matrixValues is first filled from the view's P0 and then multiplied by a translation, so
        // nothing from the previous update carries over.
        Matrix2.copyInto(matrixValues, composeView.P0)
        val tx = Offset.getX(composeView.T0)
        val ty = Offset.getY(composeView.T0)
        val touchTransformation = composeView.O0
        // O0 is reset before the translate, so it holds only the (tx, ty) translation when it is
        // multiplied in.
        Matrix2.reset(touchTransformation)
        Matrix2.translate(touchTransformation, tx, ty)
        multiplyMatrices(matrixValues, touchTransformation)
        setFrom(matrix, matrixValues)

        // Each force-unwrap throws if the caller has not set that field before calling.
        val textFieldValue = textFieldValue!!
        val offsetMapping = offsetMapping!!
        val textLayoutResult = layoutResult!!
        val innerTextFieldBounds = innerTextFieldBounds!!
        val decorationBoxBounds = decorationBoxBounds!!
        val insertionMarkerEnabled = insertionMarkerEnabled
        val composingEnabled = composingEnabled
        val includeEditorBounds = includeEditorBounds
        val includeVisibilityInfo = includeVisibilityInfo

        val builder = infoBuilder
        // The builder is shared between calls, so reset drops the rects and text added by the
        // previous update.
        builder.reset()
        builder.setMatrix(matrix)
        val selectionStart = textFieldValue.selection.start
        val selectionEnd = textFieldValue.selection.end
        builder.setSelectionRange(selectionStart, selectionEnd)
        // Flags: 1 = visible region, 2 = invisible region, 4 = right-to-left
        if (insertionMarkerEnabled && selectionStart >= 0) {
            val cursorOffset = offsetMapping.originalToTransformed(selectionStart)
            val cursorRect = textLayoutResult.getCursorRect(cursorOffset)
            // The packed layout size keeps the width in its upper 32 bits; clamping keeps x inside
            // [0, width], so a left of -2 reports 0.
            val width = (textLayoutResult.size shr 32).toInt().toFloat()
            val x = cursorRect.left.coerceIn(0f, width)
            val topVisible = containsInclusive(innerTextFieldBounds, x, cursorRect.top)
            val bottomVisible = containsInclusive(innerTextFieldBounds, x, cursorRect.bottom)
            val isRtl = textLayoutResult.getBidiRunDirection(cursorOffset) == ResolvedTextDirection.Rtl
            // Both ends inside gives 1, top inside and bottom outside gives 1 or 2 = 3, both
            // outside gives 2; RTL then adds 4.
            var flags = if (topVisible || bottomVisible) 1 else 0
            if (!topVisible || !bottomVisible) {
                flags = flags or 2
            }
            if (isRtl) {
                flags = flags or 4
            }
            builder.setInsertionMarkerLocation(
                x,
                cursorRect.top,
                cursorRect.bottom,
                cursorRect.bottom,
                flags
            )
        }
        // composing text bounds and character rects
        if (composingEnabled) {
            val composition = textFieldValue.composition
            var compositionStart = composition?.start ?: -1
            val compositionEnd = composition?.end ?: -1
            // A null composition becomes -1..-1 and is skipped, as is an empty range, so only a
            // non-empty composition is reported.
            if (compositionStart >= 0 && compositionStart < compositionEnd) {
                builder.setComposingText(
                    compositionStart,
                    textFieldValue.annotatedString.text.subSequence(compositionStart, compositionEnd)
                )
                val transformedStart = offsetMapping.originalToTransformed(compositionStart)
                val transformedEnd = offsetMapping.originalToTransformed(compositionEnd)
                // Four floats per transformed character; a transformed range 3..6 gives 12 floats.
                val bounds = FloatArray((transformedEnd - transformedStart) * 4)
                textLayoutResult.multiParagraph.fillBoundingBoxes(
                    textRangeOf(transformedStart, transformedEnd),
                    bounds
                )
                // Walks original offsets and maps each to its transformed index to find its four
                // floats; transformed 5 with start 3 reads bounds[8] to bounds[11].
                while (compositionStart < compositionEnd) {
                    val transformed = offsetMapping.originalToTransformed(compositionStart)
                    val index = (transformed - transformedStart) * 4
                    val rect = Rectangle(
                        bounds[index],
                        bounds[index + 1],
                        bounds[index + 2],
                        bounds[index + 3]
                    )
                    // A box that overlaps but has its top-left or bottom-right corner outside the
                    // inner bounds gets 1 or 2 = 3.
                    var flags = if (innerTextFieldBounds.overlaps(rect)) 1 else 0
                    if (!containsInclusive(innerTextFieldBounds, rect.left, rect.top)
                        || !containsInclusive(innerTextFieldBounds, rect.right, rect.bottom)
                    ) {
                        flags = flags or 2
                    }
                    if (textLayoutResult.getBidiRunDirection(transformed) == ResolvedTextDirection.Rtl) {
                        flags = flags or 4
                    }
                    builder.addCharacterBounds(
                        compositionStart,
                        rect.left,
                        rect.top,
                        rect.right,
                        rect.bottom,
                        flags
                    )
                    compositionStart++
                }
            }
        }

        val sdkInt = Build.VERSION.SDK_INT
        // Editor bounds need API 33 and visible line bounds need API 34; on older devices those
        // fields are skipped even when requested.
        if (sdkInt >= 33 && includeEditorBounds) {
            EditorBoundsHelper.setEditorBounds(builder, decorationBoxBounds)
        }
        if (sdkInt >= 34 && includeVisibilityInfo) {
            LineBoundsHelper.addVisibleLineBounds(builder, textLayoutResult, innerTextFieldBounds)
        }

        val info: CursorAnchorInfo = builder.build()
        val inputMethodManager = (session.inputMethodManager as SynchronizedLazy).value as InputMethodManager
        inputMethodManager.updateCursorAnchorInfo(session.view, info)
        needsUpdate = false
    }
}
