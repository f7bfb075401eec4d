/*
 * Handles drag callbacks by reading and writing drag bookkeeping kept on the shared
 * TextFieldState: begin position, total distance, current position, dragged handle and begin
 * offset in text. onDragStart records the origin and initial selection. onDrag adds each delta to
 * the total and derives the current position from begin plus total. onStop, onCancel and onUp
 * clear that state. Positions are packed Long values and selections are packed ranges. onDragStart
 * must come before onDrag, since onDrag builds on the begin position and total it stores.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.text.TextRange

/**
 * A [SelectionListener] driving text selection from drag gestures.
 *
 * With [mode] 0 it moves the cursor handle; with any other mode it extends the selection
 * started by a long press and resets the handles when the gesture stops or is cancelled.
 */
class SelectionGestureListener(
    @JvmField val state: TextFieldState,
    @JvmField val mode: Int
) : SelectionListener {

    private fun onHover() {}

    private fun onShowPress() {}

    private fun onEnterEdit() {}

    private fun onExitEdit() {}

    override fun onDragStart(position: Long) {
        when (mode) {
            0 -> {
                // Mode 0 starts from the offset derived by adjustHandleOffset, not from the touch
                // position, mapped through the layout result; without a layout result nothing is
                // recorded.
                val offset = adjustedCoordinates(state.adjustHandleOffset(true))
                val layoutResult = state.inputState?.layoutResult()
                if (layoutResult != null) {
                    state.dragBeginPosition = layoutResult.toRemoteOffset(offset)
                    state.dragCurrentPosition.value = Size2(state.dragBeginPosition)
                    // Resetting the total makes the first onDrag measure from the handle position
                    // just stored.
                    state.dragTotalDistance = Size2.Zero
                    state.draggingHandle.value = SelectionHandle.Cursor
                    state.updateFloatingToolbar(false)
                }
                return
            }
            else -> {
                // Disabled fields ignore the gesture, and a drag that already holds a handle is
                // not restarted.
                if (!state.isEnabled()) return
                if (state.draggingHandle.value == null) {
                    state.draggingHandle.value = SelectionHandle.SelectionEnd
                    state.previousRawDragOffset = -1
                    state.hideSelectionToolbar()
                    val dc = state.inputState?.layoutResult()
                    // A press inside the text selects by word, starting from a collapsed selection
                    // at offset 0; a press outside only places a collapsed cursor at the nearest
                    // offset.
                    if (dc?.isWithinBounds(position) == true) {
                        // Empty text returns here, after draggingHandle is set but before the
                        // begin position below is stored.
                        if (state.currentValue().annotatedString.text.isEmpty()) {
                            return
                        }
                        state.enterSelectionMode(false)
                        // dragBeginOffsetInText is set only on this in-text path and stays null
                        // after a press outside the text, which onDrag uses to pick its branch.
                        val value = state.currentValue()
                        // The upper 32 bits of the returned range hold the selection start.
                        state.dragBeginOffsetInText = (state.updateSelection(
                            value.copy(selection = TextRange.Zero),
                            position,
                            true,
                            false,
                            SelectionAdjustments.Word,
                            true
                        ) shr 32).toInt()
                    } else {
                        val layoutResult = state.inputState?.layoutResult()
                        if (layoutResult != null) {
                            val offset =
                                state.offsetMapping.transformedToOriginal(layoutResult.pageIndexAt(position, true))
                            // packRange(offset, offset) gives a collapsed range, e.g. offset 5
                            // yields 5..5, so the cursor lands at the pressed position mapped back
                            // to the original text.
                            val value = TextFieldState.createValue(
                                state.currentValue().annotatedString,
                                packRange(offset, offset)
                            )
                            state.enterSelectionMode(false)
                            state.hapticFeedback?.performHapticFeedback(HapticFeedbackKind.TextHandleMove)
                            state.onValueChange(value)
                        }
                    }

                    // Handles stay hidden during the drag; resetSelection chooses Cursor or
                    // Selection again when it ends.
                    state.setHandleState(HandleState.None)
                    // Both paths that reach here record the raw press position as the origin for
                    // onDrag.
                    state.dragBeginPosition = position
                    state.dragCurrentPosition.value = Size2(position)
                    state.dragTotalDistance = Size2.Zero
                }
                return
            }
        }
    }

    override fun onDrag(delta: Long) {
        when (mode) {
            0 -> {
                // Each delta is added to the running total, so the current position is always
                // begin plus total.
                state.dragTotalDistance = Size2.plus(state.dragTotalDistance, delta)
                val layoutResult = state.inputState?.layoutResult()
                if (layoutResult != null) {
                    state.dragCurrentPosition.value =
                        Size2(Size2.plus(state.dragBeginPosition, state.dragTotalDistance))
                    val transformedPos = state.offsetMapping.transformedToOriginal(
                        layoutResult.pageIndexAt(state.currentDragPosition()!!.packedValue, true)
                    )
                    // Collapsed range at the offset under the finger; the value and haptics change
                    // only when it differs from the current selection, so moving within one
                    // character does nothing.
                    val value = packRange(transformedPos, transformedPos)
                    if (!TextRange.areEqual(value, state.currentValue().selection)) {
                        val inputState = state.inputState
                        // Haptic feedback fires when there is no input state or it reports touch
                        // mode.
                        if (inputState == null || inputState.isInTouchMode.value) {
                            state.hapticFeedback?.performHapticFeedback(HapticFeedbackKind.TextHandleMove)
                        }
                        state.onValueChange(TextFieldState.createValue(state.currentValue().annotatedString, value))
                    }
                }
                return
            }
            else -> {
                // Non-zero modes ignore drags on disabled or empty fields and leave the total
                // distance unchanged.
                if (state.isEnabled() && state.currentValue().annotatedString.text.isNotEmpty()) {
                    state.dragTotalDistance = Size2.plus(state.dragTotalDistance, delta)
                    val dc = state.inputState?.layoutResult()
                    if (dc != null) {
                        state.dragCurrentPosition.value =
                            Size2(Size2.plus(state.dragBeginPosition, state.dragTotalDistance))
                        val granularity = SelectionAdjustments.Word
                        if (state.dragBeginOffsetInText == null &&
                            !dc.isWithinBounds(state.currentDragPosition()!!.packedValue)
                        ) {
                            // Both the start and the end of the drag lie outside the text.
                            val startOfSelection =
                                state.offsetMapping.transformedToOriginal(dc.pageIndexAt(state.dragBeginPosition, true))
                            val currentRawPosition = state.offsetMapping.transformedToOriginal(
                                dc.pageIndexAt(state.currentDragPosition()!!.packedValue, true)
                            )
                            // When the start and current positions map to the same offset, no
                            // granularity is applied, so the selection does not snap to a word.
                            val selectionGranularity =
                                if (startOfSelection == currentRawPosition) SelectionAdjustments.None else granularity
                            state.updateSelection(
                                state.currentValue(),
                                state.currentDragPosition()!!.packedValue,
                                false,
                                false,
                                selectionGranularity,
                                true
                            )
                        } else {
                            // The begin offset is the word-selection start stored by onDragStart
                            // or, after a press outside the text, the offset under the begin
                            // position.
                            val position = state.dragBeginOffsetInText
                                ?: dc.pageIndexAt(state.dragBeginPosition, false)
                            val endPosition = dc.pageIndexAt(state.currentDragPosition()!!.packedValue, false)
                            // A drag that began outside the text and still maps to the same offset
                            // changes nothing; returning here also skips the toolbar update below.
                            if (state.dragBeginOffsetInText == null && position == endPosition) {
                                return
                            }
                            state.updateSelection(
                                state.currentValue(),
                                state.currentDragPosition()!!.packedValue,
                                false,
                                false,
                                granularity,
                                true
                            )
                        }
                    }
                    // Called with false after each handled drag, as mode 0 does at drag start.
                    state.updateFloatingToolbar(false)
                }
                return
            }
        }
    }

    override fun onUp() {
        when (mode) {
            0 -> {
                // Mode 0 clears the dragged handle and position on release; other modes leave
                // clearing to onStop or onCancel.
                state.draggingHandle.value = null
                state.dragCurrentPosition.value = null
            }
            else -> {
            }
        }
    }

    override fun onDown() {}

    /**
     * Ends a selection drag: clears drag state, updates the toolbar with true, forgets the begin
     * offset, and chooses handles from the final selection, e.g. 4..4 shows only the cursor handle
     * while 2..7 shows the start and end handles, each only where isHandleVisible allows.
     */
    fun resetSelection() {
        state.draggingHandle.value = null
        state.dragCurrentPosition.value = null
        state.updateFloatingToolbar(true)
        state.dragBeginOffsetInText = null
        val isCollapsed = TextRange.isCollapsed(state.currentValue().selection)
        val mode = if (isCollapsed) HandleState.Cursor else HandleState.Selection
        state.setHandleState(mode)
        with(state) {
            inputState?.showSelectionHandleStart?.value = !isCollapsed && isHandleVisible(true)
        }
        with(state) {
            inputState?.showSelectionHandleEnd?.value = !isCollapsed && isHandleVisible(false)
        }
        with(state) {
            inputState?.showCursorHandle?.value = isCollapsed && isHandleVisible(true)
        }
    }

    override fun onCancel() {
        when (mode) {
            // Mode 0 keeps its drag state when cancelled.
            0 -> {}
            else -> {
                resetSelection()
            }
        }
    }

    override fun onStop() {
        when (mode) {
            0 -> {
                // Mode 0 stopping clears the same state as onUp.
                state.draggingHandle.value = null
                state.dragCurrentPosition.value = null
            }
            else -> {
                resetSelection()
            }
        }
    }

}
