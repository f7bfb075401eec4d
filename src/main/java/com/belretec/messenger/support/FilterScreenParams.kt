/*
 * Bundles a text field's state and display options with a session that supplies an edit processor.
 * updateItems turns a list of edit commands into a new field value and hands that value to
 * onValueChange. Its default does nothing.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.TextFieldColors
import androidx.compose.ui.text.input.VisualTransformation

internal class FilterScreenParams(
    val context: TextFieldSession,
    val textFieldState: TextFieldState,
    val value: TextFieldValue = TextFieldValue(),
    val enabled: Boolean = true,
    val readOnly: Boolean = false,
    val keyboardOptions: KeyboardOptions,
    val colors: TextFieldColors = DefaultTextFieldColors,
    val visualTransformation: VisualTransformation? = null,
    val interactionSource: InteractionSource,
    val dispatcher: ValueDispatcher = DispatcherDefaults.default,
    val onValueChange: (TextFieldValue) -> Unit = {},
    val action: Int
) {
    fun updateItems(list: List<Any?>) {
        val updateItem = context.editProcessor
        val x = list.toMutableList().apply {
            // The caller's list is copied, so it is left unchanged, and a finish-composing command
            // is put at index 0, ahead of every command the caller passed.
            add(0, FinishComposingCommand())
        }
        onValueChange(updateItem.process(x))
    }
}
