/*
 * Reports readiness by casting the delegate to a Modifier.Node and reading its state.ready flag,
 * which throws ClassCastException for any other delegate type.
 */
package com.belretec.messenger.support

import androidx.compose.ui.Modifier.Node as FocusNodeBase

class ValueWrapper(val delegate: NodeDelegate) : BooleanProbe {
    override fun isReady(): Boolean = (delegate as FocusNodeBase).state.ready

    companion object {
        val fallback = NodeKey.DEFAULT
    }
}
