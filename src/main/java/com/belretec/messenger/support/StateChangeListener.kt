/*
 * Forwards focus changes to onChange, skipping repeats: the callback runs only when the new state
 * differs from the last one stored, including the first.
 */
package com.belretec.messenger.support

import androidx.compose.ui.Modifier.Node as FocusNodeBase

import androidx.compose.ui.focus.FocusEventNode

class StateChangeListener(@JvmField var onChange: (FocusStatus) -> Unit) : FocusNodeBase(), FocusEventNode {

    @JvmField
    var state: FocusStatusValue? = null

    override fun update(focusState: FocusStatusValue) {
        if (state != focusState) {
            state = focusState
            onChange(focusState)
        }
    }

}
