/*
 * Holds one fixed-size chunk of buffer bytes plus the links that chain segments into a doubly
 * linked list. Bytes in [pos, limit) are the readable data, and the constructors set the ownership
 * and sharing flags that decide who may write.
 */
package com.belretec.messenger.support

/**
 * A segment of a buffer: a byte array with the readable range [pos, limit), linked to the next and
 * previous segments. A shared segment's array is also used by other segments and must not be
 * written; the owner may append to it.
 */
class Segment {
    @JvmField val data: ByteArray

    @JvmField var pos: Int = 0

    @JvmField var limit: Int = 0

    @JvmField var shared: Boolean = false

    @JvmField var owner: Boolean = false

    @JvmField var next: Segment? = null

    @JvmField var prev: Segment? = null

    /** A new empty segment of [SIZE] bytes, owned and not shared. */
    constructor() {
        this.data = ByteArray(SIZE)
        this.owner = true
        this.shared = false
    }

    /**
     * Keeps the given array itself, not a copy, so when another segment also uses it the caller
     * must pass shared = true.
     */
    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    companion object {
        /** The size of all segments in bytes. */
        const val SIZE = 8192
    }
}
