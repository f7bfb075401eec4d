/*
 * Provides a key under which every instance is equal to every other, whatever marker it was built
 * with.
 */
package com.belretec.messenger.support

class NoOpKey(marker: Marker) {
    class Marker

    /**
     * Any NoOpKey compares equal and nothing else does. The constant hashCode of 0 keeps hashing
     * consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        if (other is NoOpKey) {
            other.javaClass
            if (null == null) {
                other.javaClass
                if (null == null) {
                    return true
                }
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return 0
    }
}
