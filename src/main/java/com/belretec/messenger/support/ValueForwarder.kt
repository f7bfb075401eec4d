package com.belretec.messenger.support

import java.util.concurrent.CopyOnWriteArraySet

class ValueForwarder(val owner: DoubleValueBroadcaster) : DoubleValueListener {
    // Passes the value on to every listener registered with the owner.
    fun dispatch(
        value: Double,
    ) {
        // Every registered listener is cast to ValueForwarder, so any other listener type throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        (owner.listeners as CopyOnWriteArraySet<DoubleValueListener>).forEach {
            if (it !== this) (it as ValueForwarder).dispatch(value)
        }
    }
}
