/*
 * Edit command that replaces the current composition with new text, or the selection when there is
 * no composition. It marks the inserted text as the new composition and then moves the cursor.
 * Equality and hashing use only the text and the cursor position.
 */
package com.belretec.messenger.support

class SetComposingTextCommand : Edit {
    val editState: AnnotatedText
    val newCursorPosition: Int

    constructor(
        text: String,
        newCursorPosition: Int,
    ) : this(AnnotatedText(text), newCursorPosition)

    constructor(
        editState: AnnotatedText,
        newCursorPosition: Int,
    ) {
        this.editState = editState
        this.newCursorPosition = newCursorPosition
    }

    override fun applyTo(buffer: Buffer3) {
        if (buffer.hasComposition()) {
            val newStart = buffer.compositionStart
            buffer.replace(newStart, buffer.compositionEnd, editState.text)
            // Empty text skips marking a composition.
            if (editState.text.isNotEmpty()) {
                buffer.setComposition(newStart, newStart + editState.text.length)
            }
        } else {
            val newStart3 = buffer.selectionStart
            buffer.replace(newStart3, buffer.selectionEnd, editState.text)
            if (editState.text.isNotEmpty()) {
                buffer.setComposition(newStart3, newStart3 + editState.text.length)
            }
        }
        val max = buffer.cursor()
        // A positive value counts from the cursor after the replace. With the cursor at 10, 1
        // gives 10 and 2 gives 11. Zero or a negative value counts back from the start of the new
        // text, so with text of length 3, 0 gives 7. The result is clamped to the content length.
        val coerceIn =
            (if (newCursorPosition > 0) max + newCursorPosition - 1 else (max + newCursorPosition) - editState.text.length).coerceIn(
                0,
                buffer.content.length(),
            )
        // A collapsed selection puts the cursor at that single position.
        buffer.setSelection(coerceIn, coerceIn)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false
        return editState.text == other.editState.text && newCursorPosition == other.newCursorPosition
    }

    override fun hashCode(): Int {
        return editState.text.hashCode() * 31 + newCursorPosition
    }

    override fun toString(): String {
        return ComposerUpdater.appendIntAndChar(
            StringBuilder("SetComposingTextCommand(text='").append(editState.text)
                .append("', newCursorPosition="),
            newCursorPosition,
            ')',
        )
    }
}
