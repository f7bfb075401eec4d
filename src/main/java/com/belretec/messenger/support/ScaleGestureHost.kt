/*
 * Listener set backed by CopyOnWriteArraySet, so iteration runs over a snapshot while listeners
 * change.
 */
package com.belretec.messenger.support

import java.util.concurrent.CopyOnWriteArraySet

/** Holds the listeners a scale gesture is forwarded to. */
class ScaleGestureHost {
    @JvmField
    val listeners: MutableSet<ScaleListener> = CopyOnWriteArraySet()
}
