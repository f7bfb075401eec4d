/*
 * One Function1 class covers five text field callbacks, chosen by the caseIndex fixed at
 * construction: storing layout coordinates, recording focus, exposing the current text layout,
 * running keyboard actions and applying a new text value. Each case casts its argument to the type
 * that case expects, so pairing a caseIndex with the wrong argument throws ClassCastException. All
 * cases read and write the same TextFieldStateHolder, so the instances built for one field see
 * each other's updates.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

import androidx.compose.ui.focus.FocusOwnerImpl

class ComposeActionCallback(val state: TextFieldStateHolder, val caseIndex: Int) :
    LambdaBase<Any?>(1),
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val state = this.state
        return when (caseIndex) {
            0 -> {
                val coordinates = p1 as ComposeScope
                // Safe call: before any layout result exists, the coordinates are dropped.
                state.layoutResult?.endCoordinates = coordinates
                Unit
            }
            1 -> {
                val focused = p1 as Boolean
                state.hasFocusState.value = focused
                Unit
            }
            2 -> {
                // The layout is added only when one exists, and the case returns whether it was
                // added. Before the first layout, the caller gets false and the list is left
                // unchanged.
                val list = p1 as MutableList<Any?>
                var added = false
                if (state.layoutResult != null) {
                    val holder = state.layoutResult!!
                    list.add(holder.layout)
                    added = true
                }
                added
            }
            3 -> {
                val action = (p1 as InputAction).value
                val runner = state.keyboardActionRunner
                // the handler the caller registered for this action, if any
                val handler: ((ImeActionRunner) -> Unit)? = if (InputAction.same(action, InputAction.DONE)) {
                    runner.keyboardActions.onDone
                } else if (InputAction.same(action, InputAction.GO)) {
                    runner.keyboardActions.onGo
                } else if (InputAction.same(action, InputAction.NEXT)) {
                    runner.keyboardActions.onNext
                } else if (InputAction.same(action, InputAction.PREVIOUS)) {
                    runner.keyboardActions.onPrevious
                } else if (InputAction.same(action, InputAction.SEARCH)) {
                    runner.keyboardActions.onSearch
                } else if (InputAction.same(action, InputAction.SEND)) {
                    runner.keyboardActions.onSend
                } else {
                    // DEFAULT and the raw value 0 lead to no handler. Any other unknown value
                    // throws.
                    if (!InputAction.same(action, InputAction.DEFAULT) && !InputAction.same(action, 0)) {
                        throw IllegalStateException("invalid ImeAction")
                    }
                    null
                }

                // A registered handler replaces the default behaviour. Without one, NEXT and
                // PREVIOUS move focus and DONE hides the keyboard. GO, SEARCH, SEND and DEFAULT
                // then do nothing.
                if (handler != null) {
                    handler.invoke(runner)
                } else if (InputAction.same(action, InputAction.NEXT)) {
                    (runner.focusManager as FocusOwnerImpl).d(FocusMove.NEXT)
                } else if (InputAction.same(action, InputAction.PREVIOUS)) {
                    (runner.focusManager as FocusOwnerImpl).d(FocusMove.PREVIOUS)
                } else if (InputAction.same(action, InputAction.DONE)) {
                    (runner.keyboardController as KeyboardControllerImpl?)?.hide()
                }
                Unit
            }
            else -> {
                val value = p1 as TextValue
                val text = value.annotatedText.text
                val untransformed = state.untransformedText
                // The handle state is reset when the new text differs from the untransformed text,
                // and also when no untransformed text is stored. A change that keeps the same text
                // leaves it as it is.
                if (text != untransformed?.text) {
                    state.handleState.value = HandleMode.None
                }
                // Both preview ranges go back to the zero span before the new value is passed to
                // onValueChange.
                val zero = TextSpan.ZERO
                state.selectionPreviewRange = zero
                state.deletionPreviewRange = zero

                state.onValueChange.invoke(value)

                (state.recomposeScope as ScopeHandle).invalidate()
                Unit
            }
        }
    }
}
