/*
 * Wraps a read-only map from name to Entry, where each Entry is a value plus an optional
 * memory-cache key. Equality and hashing use the map, and iteration yields name-entry pairs.
 * Builder copies the entries into an insertion-ordered map.
 */
package com.belretec.messenger.support

class Parameters(
    private val entries: Map<String, Parameters.Entry>,
) : Iterable<Pair<String, Parameters.Entry>> {
    constructor() : this(emptyMap())

    override fun toString(): String = "Parameters(entries=$entries)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Parameters) return false
        return entries == other.entries
    }

    override fun hashCode(): Int = entries.hashCode()

    override fun iterator(): Iterator<Pair<String, Entry>> {
        // Builds a new list of pairs on each call, so iteration never hands out the map itself.
        return entries.map { (k, v) -> k to v }.iterator()
    }

    class Builder() {
        val map = LinkedHashMap<String, Entry>()

        constructor(parameters: Parameters) : this() {
            map.putAll(parameters.entries)
        }
    }

    data class Entry(
        val value: Any?,
        val memoryCacheKey: String?,
    )

    companion object {
        val EMPTY: Parameters = Parameters()
    }
}
