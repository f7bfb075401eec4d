/*
 * Walks a UI node tree depth-first, calling onPlaced on placement observers in each qualifying
 * node's modifier chain, and clears each node's position-dispatch flag. Chain nodes are found
 * through a kind bitmask, and delegating nodes are searched with a lazily created stack.
 */
package com.belretec.messenger.support

internal class LayoutPassRunner {
    val pendingQueue = NodeVector(arrayOfNulls<UiNode>(16), 0)
    var pendingNodes: Array<UiNode?>? = null
    companion object {
        /**
         * Recursion depth equals the depth of the node tree below root.
         */
        fun sweep(root: UiNode) {
            val layoutState = root.layoutStatus
            // Observers are called only when the phase equals 5, no layout or measure is pending,
            // and the node is attached and not deactivated; children are swept either way.
            if (layoutState.phase == 5 && !layoutState.layoutPending &&
                !layoutState.measurePending && !root.isDeactivated && root.isAttached()) {
                val head = root.nodes.head
                // 0x100 marks nodes that observe placement
                if ((head.aggregateKindSet and 0x100) != 0) {
                    // Walks the chain from head through child links.
                    var node: ChainNode? = head
                    while (node != null) {
                        if ((node.kindSet and 0x100) != 0) {
                            // current is the node being examined; stack holds delegates still to
                            // visit and is created only when a node has two or more matching
                            // delegates.
                            var current: ChainNode? = node
                            var stack: NodeVector<ChainNode>? = null
                            while (current != null) {
                                if (current is PlacementObserverNode) {
                                    // The coordinator is requested with 256, the same value as the
                                    // 0x100 mask.
                                    current.onPlaced(requireCoordinator(current, 256))
                                } else if ((current.kindSet and 0x100) != 0 && current is DelegatingChainNode) {
                                    var delegate = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x100) != 0) {
                                            // The first matching delegate replaces current, so no
                                            // stack is needed. Example: with matching delegates A
                                            // and B, A first becomes current, then B's match
                                            // pushes A and B, and B is popped and visited before
                                            // A.
                                            if (++count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<ChainNode>(16), 0)
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one match, the loop goes on with that delegate
                                    // and skips the pop.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The next pending delegate is taken from the stack; the loop ends
                                // once popOrNull gives null.
                                current = popOrNull(stack)
                            }
                        }
                        // Stops early when no node from here down the chain carries the placement
                        // bit.
                        if ((node.aggregateKindSet and 0x100) == 0) {
                            break
                        }
                        node = node.child
                    }
                }
            }
            // Cleared for every visited node, whether or not observers were called.
            root.needsPositionDispatch = false
            val children = root.children()
            val size = children.size
            // The size check guards the do-while, which would otherwise read content[0] of an
            // empty list.
            if (size > 0) {
                val content = children.content
                var i = 0
                do {
                    sweep(content[i] as UiNode)
                } while (++i < size)
            }
        }

    }
}
