/*
 * Wraps a node that holds an alpha, a brush and a shape, and at construction builds a cache-draw
 * node registered as its delegate.
 */
package com.belretec.messenger.support

class AnimatedNode(var alpha: Float, var alignment: Brush, var shape: Shape2): DelegatingNodeBase() {
    val nodeWrapper: CacheDrawNode = run {
        val callback = CacheDrawCallback(this)
        CacheDrawNode(DrawCacheScope(), callback).also(the@ {
            delegate(it)
        })
    }
    var pointerState: PointerState? = null
}
