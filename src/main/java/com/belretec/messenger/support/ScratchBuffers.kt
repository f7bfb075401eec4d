/*
 * Holds one two-element IntArray shared by all callers as reusable scratch space.
 */
package com.belretec.messenger.support

class ScratchBuffers {
    companion object {
        @JvmField
        val scratchPoints = IntArray(2)
    }
}
