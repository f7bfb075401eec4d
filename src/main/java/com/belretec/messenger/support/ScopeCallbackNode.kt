package com.belretec.messenger.support

import androidx.compose.ui.Modifier.Node as FocusNodeBase

class ScopeCallbackNode(val block: (ComposeScope) -> Unit) : FocusNodeBase(), TraversableKeyNode {
    val key = TraverseKey

    override fun traverseKey(): Any = key

    /** Invokes [block] on this node, then on its nearest ancestor node, and so on up the tree. */
    fun applyBlockRecursively(scope: ComposeScope) {
        block(scope)
        // The recursion ends at the topmost match, where no ancestor is found.
        val ancestor = NodeTraversal.findNearestAncestor(this) as ScopeCallbackNode?
        ancestor?.applyBlockRecursively(scope)
    }

    /**
     * Every instance returns this single companion object as its traverse key.
     */
    companion object TraverseKey
}
