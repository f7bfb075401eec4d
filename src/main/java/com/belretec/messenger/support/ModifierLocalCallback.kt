/*
 * Runs one of two updates on a CompatModifierNode when invoked: action 0 refreshes its modifier
 * locals, and any other action casts its element to ModifierLocalConsumer and reports the update.
 */
package com.belretec.messenger.support

import androidx.compose.ui.modifier.ModifierLocalConsumer

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Callback run for a [CompatModifierNode]; [action] selects what it does.
 */
class ModifierLocalCallback(
    private val node: CompatModifierNode,
    private val action: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> node.updateModifierLocals()
            else -> (node.element as ModifierLocalConsumer).onModifierLocalsUpdated(node)
        }
    }
}
