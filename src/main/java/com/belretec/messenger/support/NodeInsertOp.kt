package com.belretec.messenger.support

import androidx.compose.runtime.Applier as ComposeApplier

/**
 * Passes every node of an array to the applier, in order.
 *
 * Objects[0] - the array of nodes
 */
object NodeInsertOp : TemplateParameter(objects = 1) {
    override fun applyTo(slots: OperationArgs.Reader, applier: ComposeApplier<*>, rememberManager: RememberTracker, scope: ApplyContext.Scope) {
        @Suppress("UNCHECKED_CAST")
        val nodeApplier = applier as ComposeApplier<Any?>
        // The single object slot must hold an array, or the cast throws.
        val nodes = slots.getObject(0) as Array<*>
        // Nodes go down in array order; an empty array does nothing.
        for (node in nodes) {
            nodeApplier.down(node)
        }
    }

    override fun describeObjectParameter(i: Int): String = if (IteratorsA.isSameParameter(i, 0)) "nodes" else super.describeObjectParameter(i)
}
