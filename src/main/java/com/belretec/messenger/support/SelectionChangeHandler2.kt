/*
 * Inserts the given text at the editor's selection and returns whether it acted. Without an input
 * session, it splices the text into the current value and collapses the cursor after it. With a
 * session, it sends the edits through the edit processor.
 */
package com.belretec.messenger.support

class SelectionChangeHandler2(
    val isCollapsed: Boolean,
    val isExpanded: Boolean,
    val editorState: TextFieldSession,
    semanticsScope: SemanticsScope,
    val currentValue: EditorValue
) : (StyledText) -> Boolean {

    override fun invoke(text: StyledText): Boolean {
        // Nothing is inserted while collapsed or not expanded.
        if (isCollapsed || !isExpanded) {
            return false
        }

        val session: InputSession? = editorState.inputSession
        val onValueChange = editorState.onValueChange
        if (session == null) {
            // The selection packs its start in the high 32 bits and its end in the low 32 bits.
            val selection: Long = currentValue.selection
            val start = (selection shr 32).toInt()
            val end = (selection and 0xffffffffL).toInt()
            val newText = currentValue.styledText.text.replaceRange(start, end, text).toString()
            // Selection 2..5 with inserted text "ab" puts the cursor at 4.
            val cursor = text.text.length + start
            onValueChange.invoke(EditorValue(newText, packTextRange(cursor, cursor)))
        } else {
            val value = editorState.editProcessor.apply(
                listOf<TextEdit>(FinishComposingEdit(), CommitTextEdit(text, 1))
            )
            // The platform is updated only if this session is still the current one.
            if (session.inputService.currentSession.get() == session) {
                session.platformService.updateState(null, value)
            }

            onValueChange.invoke(value)
        }

        return true
    }
}
