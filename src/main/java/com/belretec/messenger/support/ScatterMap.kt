/*
 * Read-only side of an open-addressing hash map from Int keys to values. metadata, keys and values
 * are parallel arrays indexed by slot, and each metadata byte describes one slot, where a byte
 * below 128 marks it full. Lookups start at a slot chosen from the upper hash bits and compare the
 * low seven bits against eight metadata bytes at a time. equals, hashCode and toString instead
 * walk metadata one 64-bit word at a time and visit every full slot.
 */
package com.belretec.messenger.support

public sealed class ScatterMap {
    /**
     * Byte j of metadata word i describes slot i*8+j, whose key and value sit at that index in
     * keys and values.
     */
    @PublishedApi
    internal var metadata: LongArray = ScatterMapKt.EMPTY_METADATA
    @PublishedApi
    internal var keys: IntArray = ScatterKeys.EMPTY
    @PublishedApi
    internal var values: Array<Any?> = FragmentUtils.EMPTY_VALUES

    /**
     * Counts entries, and only subclasses may change it; equals and toString rely on it matching
     * the number of full slots.
     */
    public var size: Int = 0
        protected set
    
    /**
     * Every probe position is ANDed with it, so it bounds each slot index a lookup computes.
     */
    @PublishedApi
    internal var mask: Int = 0

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ScatterMap) return false
        if (other.size != size) return false

        val k = keys
        val v = values
        val m = metadata

        // The loop visits metadata words 0 through size-2, so the last word is never read here.
        val slots = m.size - 2
        if (slots >= 0) {
            for (i in 0..slots) {
                var slice = m[i]
                // Skip groups whose eight slots are all empty or deleted
                if (((slice.inv() shl 7) and slice and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // bitCount is 8 for every word but the last, and 7 for the last one: when i
                    // equals slots, (0).inv() is -1 and ushr 31 gives 1.
                    val bitCount = 8 - ((i - slots).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        // The low byte belongs to the current slot; slice shr 8 below shifts the
                        // next slot's byte into place.
                        if ((slice and 0xFF) < 128L) {
                            val index = (i shl 3) + j
                            val key = k[index]
                            val value = v[index]
                            // A null value needs both checks because other[key] also returns null
                            // for a missing key.
                            if (value == null) {
                                if (other[key] != null || !other.containsKey(key)) {
                                    return false
                                }
                            } else if (value != other[key]) {
                                return false
                            }
                        }
                        slice = slice shr 8
                    }
                    if (bitCount != 8) return true
                }
                if (i == slots) return true
            }
        }

        return true
    }

    override fun hashCode(): Int {
        var hash = 0

        val k = keys
        val v = values
        val m = metadata

        val slots = m.size - 2
        if (slots >= 0) {
            for (i in 0..slots) {
                var slice = m[i]
                if (((slice.inv() shl 7) and slice and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val bitCount = 8 - ((i - slots).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slice and 0xFF) < 128L) {
                            val index = (i shl 3) + j
                            val key = k[index]
                            val value = v[index]
                            // Each entry adds its value's hash XORed with its key, and summing
                            // makes the result independent of slot order; for example, key 3 with
                            // value hash 5 adds 6.
                            hash += (value?.hashCode() ?: 0) xor key
                        }
                        slice = slice shr 8
                    }
                    if (bitCount != 8) return hash
                }
                if (i == slots) return hash
            }
        }

        return hash
    }

    override fun toString(): String {
        if (size == 0) return "{}"

        var iterator = 0
        val s = StringBuilder().append('{')

        val k = keys
        val v = values
        val m = metadata

        val slots = m.size - 2
        if (slots >= 0) {
            for (i in 0..slots) {
                var slice = m[i]
                if (((slice.inv() shl 7) and slice and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val bitCount = 8 - ((i - slots).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slice and 0xFF) < 128L) {
                            val index = (i shl 3) + j
                            val key = k[index]
                            val value = v[index]
                            s.append(key).append('=')
                            // A value that is the map itself prints as "(this)" rather than
                            // recursing into toString.
                            s.append(if (value === this) { "(this)" } else { value })
                            // iterator counts printed entries, so no separator is added after the
                            // size-th one.
                            iterator++
                            if (iterator < size) s.append(", ")
                        }
                        slice = slice shr 8
                    }
                    if (bitCount != 8) break
                }
                if (i == slots) break
            }
        }

        return s.append('}').toString()
    }

    public fun containsKey(key: Int): Boolean {
        val hash = hash(key)
        val h2 = (hash and 0x7F).toLong()
        var probeMask = mask
        // The start position comes from the hash bits above the low seven, which form h2, the tag
        // compared against metadata.
        var bucketMask = (hash ushr 7) and probeMask
        var index = 0

        // Probe groups of eight slots until the key or an empty slot is found
        while (true) {
            val g8 = group(metadata, bucketMask).toLong()
            // Multiplying by 0x0101010101010101 copies h2 into all eight bytes, so the XOR leaves
            // a zero byte wherever a stored tag matches.
            val c = g8 xor (h2 * 0x0101010101010101L)
            // This step sets the high bit of each zero byte of c. A bit can also appear for a
            // non-matching byte, which the key comparison below rejects.
            var m = (c - 0x0101010101010101L) and (c.inv() and -0x7f7f7f7f7f7f7f80L)

            while (m != 0L) {
                // Trailing zero bits divided by eight give the byte, and so the slot offset, of
                // the lowest candidate.
                var bit = m.countTrailingZeroBits()
                bit = bit shr 3
                val o = (bucketMask + bit) and probeMask
                if ((keys[o]) == key) {
                    return true
                }
                // Clears the lowest set bit to move on to the next candidate.
                m = m and (m - 1L)
            }

            // Stops when a group byte has its high bit set and bit 1 clear. Other bytes with the
            // high bit set let probing continue.
            if ((g8 and (g8.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                break
            }

            // The step grows by eight each round, so from start s the positions are s, s+8, s+24,
            // s+48, each wrapped by the mask.
            index += 8
            bucketMask = (bucketMask + index) and probeMask
        }

        return false
    }

    /**
     * Walks the same probe sequence as containsKey and gives the same answer for every key.
     */
    public fun hasKey(key: Int): Boolean {
        val hash = hash(key)
        val h2 = (hash and 0x7F).toLong()
        var probeMask = mask
        var bucketMask = (hash ushr 7) and probeMask
        var index = 0

        while (true) {
            val g8 = group(metadata, bucketMask).toLong()
            val c = g8 xor (h2 * 0x0101010101010101L)
            var m = (c - 0x0101010101010101L) and (c.inv() and -0x7f7f7f7f7f7f7f80L)

            while (m != 0L) {
                var bit = m.countTrailingZeroBits()
                bit = bit shr 3
                val o = (bucketMask + bit) and probeMask
                if ((keys[o]) == key) {
                    return true
                }
                m = m and (m - 1L)
            }

            if ((g8 and (g8.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                break
            }

            index += 8
            bucketMask = (bucketMask + index) and probeMask
        }

        return false
    }

    /**
     * Returns null both for a missing key and for a key stored with null; containsKey tells these
     * apart.
     */
    public operator fun get(key: Int): Any? {
        val hash = hash(key)
        val h2 = (hash and 0x7F).toLong()
        var probeMask = mask
        var bucketMask = (hash ushr 7) and probeMask
        var index = 0

        while (true) {
            val g8 = group(metadata, bucketMask).toLong()
            val c = g8 xor (h2 * 0x0101010101010101L)
            var m = (c - 0x0101010101010101L) and (c.inv() and -0x7f7f7f7f7f7f7f80L)

            while (m != 0L) {
                var bit = m.countTrailingZeroBits()
                bit = bit shr 3
                val o = (bucketMask + bit) and probeMask
                if ((keys[o]) == key) {
                    return values[o]
                }
                m = m and (m - 1L)
            }

            if ((g8 and (g8.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                break
            }

            index += 8
            bucketMask = (bucketMask + index) and probeMask
        }

        return null
    }
}
