package com.belretec.messenger.support


import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.internal.CodepointTransformation
import androidx.compose.ui.text.TextRange

/**
 * Wraps a [TextFieldState] and applies edits to its main buffer.
 *
 * The transformation parameters are accepted but not kept; the state always behaves as if none were set.
 */
class TransformedTextFieldState(
    val textFieldState: TextFieldState,
    outputTransformation: OutputTransformation? = null,
    codepointTransformation: CodepointTransformation? = null,
    inputTransformation: InputTransformation? = null,
) {

    /**
     * Sets the selection of the text field to [newSelection] and commits the edit.
     */
    fun setSelection(newSelection: TextRange) {
        // Earlier recorded changes are cleared so the commit below carries only this selection
        // change.
        textFieldState.mainBuffer.changeTracker.clearChanges()
        val buffer = textFieldState.mainBuffer
        buffer.setSelection(newSelection.start, newSelection.end)
        TextFieldState.commitEdit(textFieldState, true, 1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransformedTextFieldState) return false

        if (textFieldState != other.textFieldState) return false

        return true
    }

    override fun hashCode(): Int {
        // Only textFieldState feeds the hash, matching equals; the factor 961 is 31 * 31.
        return textFieldState.hashCode() * 961
    }

    override fun toString(): String {
        // The transformations are always reported as null, and the output and visual text are both
        // the plain state text.
        var result = "TransformedTextFieldState(textFieldState=$textFieldState, outputTransformation=null"
        result += ", outputTransformedText=null"
        result += ", codepointTransformation=null"
        result += ", codepointTransformedText=null"
        result += ", outputText=\"${textFieldState.text}\", visualText=\"${textFieldState.text}\")"
        return result
    }

    companion object {
        const val INITIAL: Int = 0

        /**
         * Replaces [range] of the text in [state] with [value] and places the cursor after the inserted text.
         */
        @JvmStatic
        fun insertText(state: TransformedTextFieldState, value: String, range: TextRange) {
            val textFieldState = state.textFieldState
            textFieldState.mainBuffer.changeTracker.clearChanges()
            val buffer = textFieldState.mainBuffer
            // Using min and max lets a reversed range (start after end) replace the same span.
            buffer.replace(range.min, range.max, value)
            // For example, replacing range 5..2 with "ab" gives a cursor at 2 + 2 = 4.
            val newCursor = range.min + value.length
            buffer.setSelection(newCursor, newCursor)
            TextFieldState.commitEdit(textFieldState, true, 1)
        }
    }

    init {
        EventLog.record(StartEvent(EventPhase.Start))
    }
}
