/*
 * A traversal callback whose behaviour is picked by kind; each kind records its finding in the
 * shared state flag.
 */
package com.belretec.messenger.support


import kotlin.jvm.internal.Lambda as LambdaBase

class ScrollTraversalHandler(private val state: BooleanFlag, private val kind: Int) : LambdaBase<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 keeps the flag true once it is set, otherwise copies the container's enabled
        // value, and returns the opposite of the result.
        0 -> {
            p1 as TraversalNode
            val z = if (!state.value) (p1 as ScrollContainer).enabled else true
            state.value = z
            !z
        }
        1 -> {
            p1 as TraversalTarget
            if (p1.blocksTraversal) {
                state.value = false
                TraversalAction.CancelTraversal
            } else {
                TraversalAction.ContinueTraversal
            }
        }
        else -> {
            p1 as TextInputNode
            // Non-empty text clears the flag; empty text leaves it untouched.
            if (p1.state.value.content.text.length > 0) {
                state.value = false
            }
            Unit
        }
    }
}
