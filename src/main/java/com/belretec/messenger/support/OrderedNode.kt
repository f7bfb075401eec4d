/*
 * The interface only exposes zIndex; comparing nodes and breaking ties is left to callers.
 */
package com.belretec.messenger.support

/** A node ordered by its z-index. */
interface OrderedNode {
    val zIndex: Float
}
