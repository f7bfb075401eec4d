/*
 * Walks a trie depth first and yields every element stored in the nodes' buffers, with one entry
 * of path per trie level. Each entry holds a buffer, a size and a cursor (index). Slots below size
 * are yielded directly, and slots from size up to the buffer's end hold child nodes to descend
 * into. currentIndex marks the level that supplies the next element, and hasNextElement turns
 * false once every level is used up.
 */
package com.belretec.messenger.support

import java.util.NoSuchElementException

abstract class BaseNode<K, V>(node: TrieNode<K, V>, val path: Array<PathEntry<K, V>>) : Iterator<Any?> {
	var hasNextElement = true
	var currentIndex = 0

	final override fun hasNext(): Boolean {
		return hasNextElement
	}

	init {
		val entry = path[0]
		val buffer: Array<Any> = node.buffer
		// Two slots per set bitmap bit are yielded directly: with three bits set, slots 0 to 5 are
		// elements and slot 6 onward holds children.
		val size: Int = Integer.bitCount(node.bitmap) * 2
		entry.buffer = buffer
		entry.size = size
		entry.index = 0
		currentIndex = 0
		advance()
	}

	fun advance() {
		val index: Int = currentIndex
		val currentPath: Array<PathEntry<K, V>> = path
		val entry = currentPath[index]
		if (entry.index < entry.size) {
			return
		}
		var i = index
		while (i > -1) {
			var isValid: Int = descendFrom(i)
			if (isValid == -1) {
				val current = path[i]
				if (current.index < current.buffer.size) {
					current.index++
					isValid = descendFrom(i)
				}
			}
			if (isValid != -1) {
				currentIndex = isValid
				return
			}
			// When moving up, the parent's cursor steps past the child just finished, and this
			// level is cleared to an empty buffer.
			if (i > 0) {
				val parent = path[i - 1]
				parent.index++
			}
			val current = path[i]
			current.buffer = TrieNode.Companion.EMPTY.buffer
			current.size = 0
			current.index = 0
			i--
		}
		hasNextElement = false
	}

	fun descendFrom(i: Int): Int {
		val entry = path[i]
		if (entry.index < entry.size) return i
		val buffer: Array<Any> = entry.buffer
		if (entry.index < buffer.size) {
			val element = buffer[entry.index]
			@Suppress("UNCHECKED_CAST")
			val node = element as TrieNode<K, V>
			// below level 6 the child's whole buffer is iterated
			if (i == 6) {
				val child = path[i + 1]
				val keysBuffer: Array<Any> = node.buffer
				val keysSize: Int = keysBuffer.size
				child.buffer = keysBuffer
				child.size = keysSize
				child.index = 0
			} else {
				val child = path[i + 1]
				val valuesBuffer: Array<Any> = node.buffer
				val valuesSize: Int = Integer.bitCount(node.bitmap) * 2
				child.buffer = valuesBuffer
				child.size = valuesSize
				child.index = 0
			}
			return descendFrom(i + 1)
		}
		return -1
	}

	override fun next(): Any? {
		if (!hasNextElement) throw NoSuchElementException()
		val result: Any? = path[currentIndex].next()
		advance()
		return result
	}
}
