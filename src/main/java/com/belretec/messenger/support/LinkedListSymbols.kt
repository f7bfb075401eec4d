/*
 * A sentinel compared by identity; its toString only helps in debugging output.
 */
package com.belretec.messenger.support

/**
 * Marker values of LinkedListNode's links: CLOSED stored in a node's next field means the list
 * is closed and the node has no successor.
 */
object LinkedListSymbols {
    @JvmField
    val CLOSED: Any = object {
        override fun toString(): String = "CLOSED"
    }
}
