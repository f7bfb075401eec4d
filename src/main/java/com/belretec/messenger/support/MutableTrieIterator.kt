/*
 * Iterates over the keys of a MapBuilder's trie and can remove the last key it returned. The
 * inherited path holds one position for each trie level. next reads the key at the current level
 * before the base class advances. remove deletes that key through the builder, then uses
 * seekToPath to rebuild the path to the key that comes next. On each call, next compares the
 * builder's modCount with expectedModCount, so changes made outside this iterator fail at once.
 */
package com.belretec.messenger.support

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class MutableTrieIterator(
    val builder: MapBuilder,
    path: Array<PathElement>
) : BaseNode(
    rootNode = builder.root,
    path = path
), MutableIterator<Any?> {

    /**
     * Reset after each of this iterator's own removals, so only other changes trip the check in
     * next.
     */
    var expectedModCount = builder.modCount

    var lastReturned: Any? = null

    /**
     * Set by next and cleared by remove, so remove can run once for each key returned; otherwise
     * it throws IllegalStateException.
     */
    var canRemove = false

    fun seekToPath(
        hash: Int,
        node: TrieNode,
        element: Any?,
        pathShift: Int
    ) {
        val path = path
        val shift = pathShift * 5
        // Once the shift passes 30, the buffer is scanned one entry at a time, two slots per
        // entry, until element is found.
        if (shift > 30) {
            path[pathShift].apply {
                buffer = node.buffer
                index = 0
                size = buffer.size
                while (buffer[index] != element) {
                    index += 2
                }
            }
            currentIndex = pathShift
            return
        }

        val positionMask = 1 shl indexSegment(hash, shift)
        if (node.hasEntry(positionMask)) {
            val entryIndex = node.entryIndex(positionMask)
            path[pathShift].apply {
                buffer = node.buffer
                // Each data entry takes two buffer slots, so a dataMap with three bits set gives a
                // size of 6.
                size = Integer.bitCount(node.dataMap) * 2
                index = entryIndex
            }
            currentIndex = pathShift
            return
        }

        val nodeIndex = node.nodeIndex(positionMask)

        val child = node.nodeAt(nodeIndex)
        path[pathShift].apply {
            buffer = node.buffer
            size = Integer.bitCount(node.dataMap) * 2
            index = nodeIndex
        }
        seekToPath(
            hash = hash,
            node = child,
            element = element,
            pathShift = pathShift + 1
        )
    }

    override fun next(): Any? {
        if (builder.modCount != expectedModCount) throw ConcurrentModificationException()
        if (!hasNextElement) throw NoSuchElementException()

        path[currentIndex].apply {
            lastReturned = buffer[index]
        }

        canRemove = true

        return super.next()
    }

    override fun remove() {
        if (!canRemove) throw IllegalStateException()

        if (hasNextElement) {
            if (!hasNextElement) throw NoSuchElementException()

            // What will be the next element
            val nextElement = path[currentIndex].let { it.buffer[it.index] }
            val mutableMap = builder

            // The next key is read above before this call, because removing can restructure the
            // trie under the current path.
            mutableMap.remove(lastReturned)
            // Since we removed one key we need to re-compute the path
            seekToPath(nextElement?.hashCode() ?: 0, mutableMap.root, nextElement, pathShift = 0)
        } else {
            val mutableMap = builder

            mutableMap.remove(lastReturned)
        }

        lastReturned = null
        canRemove = false
        expectedModCount = builder.modCount
    }
}
