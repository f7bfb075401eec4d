/*
 * Renders content, then, while the selection is enabled, focused and not collapsed, adds a
 * DragHandle for its start and for its end. Each handle gets a remembered HandleObserver, a
 * ViewModelSelector with index 0 or 1, that end's direction, the reversed flag and a pointer-input
 * modifier built from the observer.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.text.modifiers.SelectionController

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.input.pointer.SuspendPointerInputElement

@Composable
fun BooleanChoiceContent(
    selection: SelectionController,
    content: @Composable () -> Unit,
) {
    content()

    // Draws a handle at each end of a selection whose ends differ.
    if (selection.isEnabled() && selection.isFocused()) {
        val position = selection.currentSelection() ?: return
        // A collapsed selection, where start equals end, returns here and gets no handles.
        if (position.start == position.end) return
        val items = selection.currentSelection() ?: return;

        listOf(true, false).forEach { isFirst ->
            val key = remember(isFirst) { HandleObserver(isFirst, selection) }
            val lambda = remember(isFirst) {
                when (isFirst) {
                    true -> ViewModelSelector(selection, 0)
                    false -> ViewModelSelector(selection, 1)
                }
            }
            val item = when (isFirst) {
                true -> items.start.direction
                false -> items.end.direction
            }
            val provider = FunctionDelegateProvider(lambda)
            val handler = remember(key) { HandleInputBlock(key, null) }
            val modifier = SuspendPointerInputElement(key, null, null, handler)
            DragHandle(provider, isFirst, item, items.reversed, 0L, modifier)
        }
    }
}
