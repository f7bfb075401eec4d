/*
 * Passes a scale change from one listener on to every other listener registered on the host. It
 * skips itself, so the call doesn't loop back into this forwarder.
 */
package com.belretec.messenger.support

import java.util.concurrent.CopyOnWriteArraySet

class ScaleListenerForwarder(@JvmField val host: ScaleGestureHost)
    : ScaleListener {
    override fun notifyScale(scaleFactor: Double) {
        (host.listeners as CopyOnWriteArraySet<*>).forEach {
           if (it !== this) (it as ScaleListener)
                .notifyScale(scaleFactor)
        }
    }
}
