/*
 * The copy-on-write set allows changes during iteration, drops duplicate listeners, and copies its
 * array on every write.
 */
package com.belretec.messenger.support

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the listeners its double values are passed on to; iterating walks a snapshot.
 */
class DoubleValueBroadcaster {
    val listeners: MutableSet<DoubleValueListener> = CopyOnWriteArraySet()
}
