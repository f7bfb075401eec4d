/*
 * Builds an Android CursorAnchorInfo from the latest text field state and sends it to the view's
 * InputMethodManager. Callers fill the nullable state fields and the include flags.
 * updateCursorAnchorInfo2 then reads them once and builds the matrix and the selection, plus the
 * optional insertion marker, composing-character boxes and editor and visible-line bounds.
 * infoBuilder, matrixValues and matrix are reused across calls, so each call resets them first.
 */
package com.belretec.messenger.support

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.style.ResolvedTextDirection

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo

class CursorAnchorInfoUpdater(
    val onMatrixUpdate: (Matrix2) -> Unit,
    val inputConnectionHost: InputConnectionHost,
) {
    var selection: TextFieldValue? = null
    var offsetMapping: OffsetMapping? = null
    var textLayoutResult: TextLayoutResult? = null
    var visibleBounds: Rect2? = null
    /**
     * Cleared only after a CursorAnchorInfo has been sent; an early return leaves it unchanged.
     */
    var needsUpdate = false
    var includeInsertionMarker = false
    var includeComposingText = false
    var includeEditorBounds = false
    var includeVisibleLineBounds = false
    /**
     * Used both as the origin the matrix is shifted to and as the editor bounds on API 33 and
     * above.
     */
    var cursorRect: Rect2? = null
    val lock = Any()
    val infoBuilder = CursorAnchorInfo.Builder()
    val matrixValues = Matrix2.identity()
    val matrix = Matrix()
    var dirty = false

    fun updateCursorAnchorInfo2() {
        // Any host other than ViewInputConnectionHost makes this cast throw ClassCastException.
        val host = inputConnectionHost as ViewInputConnectionHost
        // Nothing is sent while the input method is inactive for the view or while any of the five
        // state fields is still null.
        if (!host.inputMethodManager.isActive(host.view) ||
            selection == null ||
            offsetMapping == null ||
            textLayoutResult == null ||
            visibleBounds == null ||
            cursorRect == null
        ) return

        // matrixValues is reset and passed to onMatrixUpdate. It is then shifted by minus
        // cursorRect's top-left corner and written into the platform Matrix that the builder
        // receives.
        val rootCoords = matrixValues.apply { Matrix2.reset(this) }.also { onMatrixUpdate(Matrix2(it)) }
        Matrix2.translate(rootCoords, -cursorRect!!.left, -cursorRect!!.top, 0f)
        BitUtils.setMatrixValues(matrix, rootCoords)

        // Local copies give the rest of the call one fixed set of non-null values.
        val selection = selection!!
        val offsetMapping = offsetMapping!!
        val textLayoutResult = textLayoutResult!!
        val visibleBounds = visibleBounds!!
        val cursorRect = cursorRect!!
        val includeInsertionMarker = includeInsertionMarker
        val includeComposingText = includeComposingText
        val includeEditorBounds = includeEditorBounds
        val includeVisibleLineBounds = includeVisibleLineBounds

        infoBuilder.reset()
        infoBuilder.setMatrix(matrix)
        infoBuilder.setSelectionRange(
            selection.selection.min,
            selection.selection.max,
        )

        if (includeInsertionMarker) {
            val cursor = selection.selection.min
            if (cursor >= 0) {
                val cursorTransformed = offsetMapping.originalToTransformed(cursor)
                val anchorRect = textLayoutResult.getBoundingBox(cursorTransformed)
                // The x position is clamped between 0 and the layout width, which is read from the
                // high 32 bits of size, so a box lying left or right of the layout is pulled onto
                // its edge.
                val x = anchorRect.left.coerceIn(0f, (textLayoutResult.size shr 32).toInt().toFloat())
                val top = anchorRect.top
                val bottom = anchorRect.bottom
                val insideTop = visibleBounds.containsPoint(x, top)
                val insideBottom = visibleBounds.containsPoint(x, bottom)
                val isTopOrBottomVisible = insideTop || insideBottom
                val areBothVisible = insideTop && insideBottom
                val charRtl = textLayoutResult.getBidiRunDirection(cursorTransformed) == ResolvedTextDirection.Rtl
                // Flag bits follow the visibility tests: with the top inside visibleBounds and the
                // bottom outside, bits 1 and 2 are both set, giving 3.
                var flags = 0
                if (isTopOrBottomVisible) flags = flags or 1
                if (!areBothVisible) flags = flags or 2
                if (charRtl) flags = flags or 4
                // The line bottom is passed both as the baseline and as the bottom.
                infoBuilder.setInsertionMarkerLocation(x, top, bottom, bottom, flags)
            }
        }

        if (includeComposingText) {
            val composition = selection.composition
            val compositionStart = composition?.min ?: -1
            val compositionEnd = composition?.max ?: -1
            // A missing or empty composition skips composing text entirely.
            if (compositionStart >= 0 && compositionStart < compositionEnd) {
                infoBuilder.setComposingText(
                    compositionStart,
                    selection.text.subSequence(compositionStart, compositionEnd),
                )

                val compositionStartTransformed = offsetMapping.originalToTransformed(compositionStart)
                val compositionEndTransformed = offsetMapping.originalToTransformed(compositionEnd)
                // Four floats per transformed character, in left, top, right, bottom order; a
                // composition mapped to 3..5 needs 8.
                val compositionRangeSize = (compositionEndTransformed - compositionStartTransformed) * 4
                val bounds = FloatArray(compositionRangeSize)

                textLayoutResult.multiParagraph.fillBoundingBoxes(
                    TextRange(compositionStartTransformed, compositionEndTransformed),
                    bounds,
                )

                // Offsets run over the original text, and each one is mapped to its transformed
                // position to find its box: if the composition maps to 3..5, original offset 4
                // mapped to 4 reads bounds[4] to bounds[7].
                for (offset in compositionStart..<compositionEnd) {
                    val charStartTransformed = offsetMapping.originalToTransformed(offset)
                    val boxOffset = (charStartTransformed - compositionStartTransformed) * 4
                    val charBounds = Rect2(
                        left = bounds[boxOffset],
                        top = bounds[boxOffset + 1],
                        right = bounds[boxOffset + 2],
                        bottom = bounds[boxOffset + 3],
                    )
                    // A character counts as visible when it overlaps visibleBounds, and as partly
                    // hidden unless both its top-left and bottom-right corners lie inside.
                    val isVisible = visibleBounds.overlaps(charBounds)
                    val topLeftVisible = visibleBounds.containsPoint(charBounds.left, charBounds.top)
                    val bottomRightVisible = visibleBounds.containsPoint(charBounds.right, charBounds.bottom)
                    val canTransformAndView = topLeftVisible && bottomRightVisible
                    val charRtl = textLayoutResult.getBidiRunDirection(charStartTransformed) ==
                            ResolvedTextDirection.Rtl

                    var flags = 0
                    if (isVisible) flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
                    if (!canTransformAndView) flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
                    if (charRtl) flags = flags or CursorAnchorInfo.FLAG_IS_RTL

                    infoBuilder.addCharacterBounds(
                        offset,
                        charBounds.left,
                        charBounds.top,
                        charBounds.right,
                        charBounds.bottom,
                        flags,
                    )
                }
            }
        }

        // Editor bounds and visible-line bounds exist only from API 33 and 34 respectively, so
        // each is gated by version and by its include flag.
        if (Build.VERSION.SDK_INT >= 33 && includeEditorBounds) {
            Api33Helper.setEditorBounds(infoBuilder, cursorRect)
        }
        if (Build.VERSION.SDK_INT >= 34 && includeVisibleLineBounds) {
            Api34Helper.setVisibleLineBounds(infoBuilder, textLayoutResult, visibleBounds)
        }
        val cursorAnchorInfo = infoBuilder.build()

        host.inputMethodManager.updateCursorAnchorInfo(host.view, cursorAnchorInfo)
        needsUpdate = false
    }
}
