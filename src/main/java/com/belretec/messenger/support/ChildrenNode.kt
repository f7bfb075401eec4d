/*
 * Wraps the given trie node as a base node with eight slots, each starting empty.
 */
package com.belretec.messenger.support

class ChildrenNode(
    node: TrieNode
) : BaseNode(node, Array<TrieSlot>(8) { EmptyTrieSlot() })
