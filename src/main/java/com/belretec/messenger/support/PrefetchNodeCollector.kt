/*
 * Traversal callback that appends each visited node's prefetch state to nodes.items, creating the
 * list on first use, and skips that node's subtree so nested nodes are not collected.
 */
package com.belretec.messenger.support

import androidx.compose.ui.node.TraversableNode

class PrefetchNodeCollector(val nodes: ConditionData) : ArityLambda(1), Function1<TraversableNode?, TraversalAction> {
    override fun invoke(node: TraversableNode?): TraversalAction {
        // Any visited node that is not a PrefetchStateNode makes the cast throw.
        val state = (node as PrefetchStateNode).prefetchState
        val items = nodes.items as MutableList<PrefetchState>?
        nodes.items = if (items != null) {
            items.add(state)
            items
        } else CollectionHelpers.mutableListOf(state)
        return TraversalAction.SkipSubtreeAndContinueTraversal
    }
}
