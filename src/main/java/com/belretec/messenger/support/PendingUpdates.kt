/*
 * Queues map view update lambdas in a concurrent queue, so adding and draining need no lock. Each
 * Updater removes what it hands out.
 */
package com.belretec.messenger.support

import com.mapbox.maps.MapView
import java.util.concurrent.ConcurrentLinkedQueue

/** Map view updates waiting to be applied, in the order they were added; an [Updater] drains them. */
class PendingUpdates {
    private val queue = ConcurrentLinkedQueue<(MapView) -> Unit>()

    fun add(update: (MapView) -> Unit) {
        queue.add(update)
    }

    /** Hands out and removes the pending updates, oldest first. */
    inner class Updater : Iterator<(MapView) -> Unit> {
        override fun hasNext(): Boolean = queue.isNotEmpty()

        /**
         * Another drainer may empty the queue between hasNext and poll, so an empty poll throws.
         */
        override fun next(): (MapView) -> Unit = queue.poll() ?: throw NoSuchElementException()
    }
}
