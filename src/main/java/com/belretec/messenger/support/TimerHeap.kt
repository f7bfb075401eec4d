/*
 * Array-backed binary min-heap of timer tasks, ordered by their compareTo. Each task stores its
 * owner and its current index, and swap keeps that index in step with the task's slot, so
 * removeAtIndex can take a task out of the middle in logarithmic time. The element count lives in
 * a volatile field that is read and written only through sizeUpdater. Only removeIfQueued takes
 * the heap's lock; the other methods take no lock themselves.
 */
package com.belretec.messenger.support

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

public open class TimerHeap {
    // Only accessed through sizeUpdater, which looks the field up by name
    @Volatile
    private var `_size$volatile` = 0

    @JvmField
    public var nodes: Array<HeapNode?>? = null

    /**
     * Adds a task to this timer heap.
     */
    public fun addLast(task: EventLoopBase.TimerTask) {
        // The cast requires this heap to be a TimerQueue; a non-null owner marks the task as
        // queued.
        task.owner = this as EventLoopBase.TimerQueue
        val a = nodes
        val elements = if (a == null) {
            // Starts with 4 slots and doubles whenever it is full, for example from 4 to 8 and
            // then to 16.
            Array<HeapNode?>(4) { null }.also { nodes = it }
        } else if (sizeUpdater.get(this) >= a.size) {
            a.copyOf(sizeUpdater.get(this) * 2).also { nodes = it }
        } else {
            a
        }
        // The new task goes into the first free slot and then sifts up to its ordered position.
        val i = sizeUpdater.get(this)
        sizeUpdater.set(this, i + 1)
        elements[i] = task
        task.index = i
        siftUpFrom(i)
    }

    public fun removeIfQueued(task: EventLoopBase.TimerTask) {
        synchronized(this) {
            // A null owner means the task was already removed, so a repeated call does nothing.
            if (task.owner != null) {
                removeAtIndex(task.index)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    public fun removeAtIndex(index: Int): EventLoopBase.TimerTask {
        var i = index
        val elements = nodes!!
        // Size shrinks first, so its new value is the index of the last element. That last element
        // fills the freed slot, and the removed task moves to the end.
        sizeUpdater.set(this, sizeUpdater.get(this) - 1)
        if (i < sizeUpdater.get(this)) {
            swap(i, sizeUpdater.get(this))
            // The moved element sifts up if it is smaller than its parent and down otherwise. For
            // example, removing index 1 from 5 tasks moves task 4 into slot 1 and compares it with
            // slot 0.
            val j = (i - 1) / 2
            if (i > 0 && (elements[i]!! as Comparable<HeapNode>) < elements[j]!!) {
                swap(i, j)
                siftUpFrom(j)
            } else {
                while (true) {
                    val left = 2 * i + 1
                    if (left >= sizeUpdater.get(this)) break
                    val right = left + 1
                    // Find the best child
                    val bestChild = if (right < sizeUpdater.get(this) &&
                        (elements[right]!! as Comparable<HeapNode>) < elements[left]!!
                    ) right else left
                    // Sifting down stops once the element is no larger than its smaller child.
                    if ((elements[i]!! as Comparable<HeapNode>) <= elements[bestChild]!!) break
                    swap(i, bestChild)
                    i = bestChild
                }
            }
        }
        val last = sizeUpdater.get(this)
        // The removed task now sits in the old last slot, or was already there when it was the
        // last element.
        val task = elements[last]!! as EventLoopBase.TimerTask
        task.owner = null
        task.index = -1
        elements[last] = null // avoid memory leaks
        return task
    }

    @Suppress("UNCHECKED_CAST")
    public fun siftUpFrom(index: Int) {
        val elements = nodes!!
        var i = index
        while (i > 0) {
            val parent = (i - 1) / 2
            // Equal keys stop the climb, so a tied task stays below the one already in place.
            if ((elements[parent]!! as Comparable<HeapNode>) <= elements[i]!!) return
            swap(i, parent)
            i = parent
        }
    }

    /**
     * Both slots must hold tasks; their stored indexes are updated together with the array.
     */
    public fun swap(i: Int, j: Int) {
        val elements = nodes!!
        val elementI = elements[i]!!
        val elementJ = elements[j]!!
        elements[i] = elementJ
        elements[j] = elementI
        (elementJ as EventLoopBase.TimerTask).index = i
        (elementI as EventLoopBase.TimerTask).index = j
    }

    public companion object {
        /**
         * The name string must match the JVM name of the volatile property exactly.
         */
        @JvmField
        public val sizeUpdater: AtomicIntegerFieldUpdater<TimerHeap> =
            AtomicIntegerFieldUpdater.newUpdater(TimerHeap::class.java, "_size\$volatile")
    }
}
