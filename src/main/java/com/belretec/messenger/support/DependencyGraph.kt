package com.belretec.messenger.support

import androidx.compose.ui.Modifier.Node as FocusNodeBase

import android.view.InputEvent

/**
 * A tree of [GraphNode]s built from paths of [FocusNodeBase]s, together with the nodes reached by each id.
 *
 * @property host Passed to [roots] when an event is evaluated.
 */
class DependencyGraph(val host: GraphHost) {

    /** Parent of the top-level nodes in the tree. */
    val roots = GraphParent()

    /** Nodes reached by each id during the last call to [insertNodes]. */
    val cache = LongKeyedMap<ObjectStack<GraphNode>>(10)

    /**
     * Inserts [selfNodes] as a path below the root, reusing existing nodes for as long as the path
     * matches them, and records every node of the path for [parentNodes]. If [canded] is true, the
     * top-level nodes are then pruned with every recorded id.
     *
     * @param parentNodes Id that the path is recorded for.
     * @param selfNodes Nodes of the path, from the top down.
     */
    fun insertNodes(parentNodes: Long, selfNodes: List<FocusNodeBase>, canded: Boolean) {
        // Cleared first so the prune step sees only nodes recorded by this call.
        cache.clear()
        var node: GraphParent = roots
        // Stays true while each path element matches an existing child; after the first miss,
        // every remaining element gets a new node without searching.
        var success = true

        for (i in selfNodes.indices) {
            val new = selfNodes[i]
            if (success) {
                var existing: GraphNode? = null
                val children = node.children
                for (j in 0 until children.size) {
                    val child = children.content[j] as GraphNode
                    // Children match by target equality, and the first match wins.
                    if (child.target == new) {
                        existing = child
                        break
                    }
                }
                if (existing != null) {
                    existing.matched = true
                    // A reused node also gains the id, so it gathers ids from every path that
                    // shares it.
                    existing.pointerIds.add(parentNodes)

                    (cache.get(parentNodes) ?: ObjectStack<GraphNode>().also { cache.set(parentNodes, it) }).add(existing)

                    node = existing
                    continue
                }
                success = false
            }

            val link = GraphNode(new).also {
                it.pointerIds.add(parentNodes)
                (cache.get(parentNodes) ?: ObjectStack<GraphNode>().also { new -> cache.set(parentNodes, new) }).add(it)
            }

            node.children.add(link)
            node = link
        }

        // Every top-level node is pruned once for each recorded id; an empty path records nothing,
        // so nothing is pruned.
        if (canded) {
            cache.forEach { pointerId, nodes ->
                val children = roots.children
                for (j in 0 until children.size) {
                    (children.content[j] as GraphNode).prune(pointerId, nodes)
                }
            }
        }
    }

    /**
     * Lets the root prepare [parent], then passes it to every top-level node, first to dispatch
     * and then to complete it, and finally lets the root clean up.
     *
     * @param parent The event to evaluate.
     * @param willAffectOpenStates Flag passed on to the root and to the dispatch step.
     *
     * @return false if the root rejected the event, else whether any node returned true.
     */
    fun evaluate(parent: InputEvent, willAffectOpenStates: Boolean): Boolean {
        var submittedDependencies = false
        // A rejected event skips dispatch, completion and cleanUp entirely.
        if (!roots.prepare(parent.changes, host, parent, willAffectOpenStates)) return false

        val children = roots.children
        for (i in 0 until children.size) {
            if ((children.content[i] as GraphNode).dispatch(parent, willAffectOpenStates)) submittedDependencies = true
        }

        // Completion starts only after every top-level node has dispatched. Neither loop stops
        // early, so each node sees the event even after another returns true.
        var availableDependencies = false
        for (i in 0 until children.size) {
            if ((children.content[i] as GraphNode).complete(parent)) availableDependencies = true
        }

        roots.cleanUp(parent)

        return availableDependencies || submittedDependencies
    }
}
