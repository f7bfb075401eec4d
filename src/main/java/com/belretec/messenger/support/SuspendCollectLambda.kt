/*
 * Pointer-input block that builds a press handler from the scope, press state and click action, a
 * tap callback from the tap state, and a density wrapper over the pointer scope, then runs a
 * gesture loop with them.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.ValueHolder

class PressGestureBlock(
    val scope: TaskScope,
    val pressState: ValueHolder,
    val clickAction: ClickAction,
    val tapState: ValueHolder,
) : suspend (PointerScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerScope) {
        val onPress = PressLambda(scope, pressState, clickAction, null)
        val onTap = IndexedCallback(tapState, 5)
        val noPress = defaultPressHandler
        val pressScope = DensityWrapper(pointerScope)
        runInScope(GestureLoopLambda(pointerScope, onPress, onTap, pressScope, null))
    }
}
