/*
 * Base class for nodes of a concurrent doubly linked list whose next and prev links are changed
 * atomically through field updaters. A next value equal to the CLOSED marker reads as no next
 * node. Subclasses report through isRemoved which nodes are logically gone. unlink splices this
 * node out by joining its nearest live neighbours, and retries when a neighbour is removed at the
 * same time.
 */
package com.belretec.messenger.support

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public abstract class LinkedListNode(prev: LinkedListNode?) {
    companion object {
        /**
         * The updaters find the fields by their JVM names, so renaming the backing properties
         * makes the updater creation fail.
         */
        @JvmField
        val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LinkedListNode::class.java,
            Any::class.java,
            "_next\$volatile"
        ) as AtomicReferenceFieldUpdater<LinkedListNode, Any?>
        @JvmField
        val prevUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LinkedListNode::class.java,
            Any::class.java,
            "_prev\$volatile"
        ) as AtomicReferenceFieldUpdater<LinkedListNode, Any?>
    }

    @Volatile
    private var `_next$volatile`: Any? = null

    @Volatile
    private var `_prev$volatile`: Any? = prev

    abstract fun isRemoved(): Boolean

    fun clearPrev() {
        prevUpdater.set(this, null)
    }

    fun getNext(): LinkedListNode? {
        val next = nextUpdater[this]
        return (if (next === LinkedListSymbols.CLOSED) null else next) as LinkedListNode?
    }

    /**
     * Unlinks this node by connecting its nearest non-removed neighbours.
     */
    public fun unlink() {
        if (getNext() == null) return // fast path
        while (true) {
            // unwrap all removed nodes
            var modifyNode =
                (prevUpdater[this]) as LinkedListNode? // first non-removed predecessor, if any
            while (modifyNode?.isRemoved()==true) modifyNode =
                (prevUpdater[modifyNode]) as LinkedListNode?
            var target: LinkedListNode = getNext()!!// next non-removed node
            while (target.isRemoved()) target = target.getNext()
                ?: break
            do {
                // A target whose prev is already null keeps null. Otherwise its prev is set to the
                // first live predecessor, and the compare-and-set is retried until no concurrent
                // write gets in between.
                val prev = prevUpdater[target]
                val newPrev: Any? = if (prev == null) null else modifyNode
            } while (!prevUpdater.compareAndSet(target, prev, newPrev))
            // if there is a predecessor, then update its next
            modifyNode?.let { nextUpdater[modifyNode] = target }
            // a neighbour was removed concurrently, retry then
            if ((target.isRemoved() && target.getNext() != null) || (modifyNode != null && modifyNode.isRemoved())
            ) continue
            return
        }
    }
}
