/*
 * Contract for a component set up once, then told of width and height changes.
 */
package com.belretec.messenger.support

/** A component that is initialised once and told of its size changes. */
interface SizedComponent {
    fun initialize()

    fun onSizeChanged(w: Int, h: Int)
}
