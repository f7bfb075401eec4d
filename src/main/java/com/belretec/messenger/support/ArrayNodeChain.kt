/*
 * Builds a base node over a trie node with eight empty slots.
 */
package com.belretec.messenger.support

internal class ArrayNodeChain(node: TrieNode) : BaseNode(
    node = node,
    children = Array<NodeSlot>(8) {
        NodeSlotImpl()
    }
)
