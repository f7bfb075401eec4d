/*
 * Read side of an open-addressed set of floats. Control bytes are packed eight to a Long, and
 * values holds each slot's float at the same slot number. equals, hashCode and toString each walk
 * the full slots; equals also looks each value up in the other set by probing its control bytes.
 */
package com.belretec.messenger.support

sealed class FloatSet {
    @JvmField
    var capacityMask: Int = 0
    /**
     * A control byte below 0x80 marks a full slot.
     */
    @JvmField var controlBytes: LongArray = ScatterGroups.emptyGroup
    @JvmField var values: FloatArray = FloatSetStorage.emptyValues

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FloatSet) return false
        // Sets of different sizes are rejected before any probing.
        if (countElements() != other.countElements()) return false
        val values = this.values
        val controlBytes = this.controlBytes
        // The walk stops at the second-to-last word; the final word is never scanned.
        val lastIndex = controlBytes.size - 2
        for (i in 0..lastIndex) {
            var slotBits = controlBytes[i]
            // groups without any full slot are skipped
            if (((slotBits.inv() shl 7) and slotBits and -9187201950435737472L) != -9187201950435737472L) {
                // For i below lastIndex the shifted value is 0, giving 8 slots. At i == lastIndex,
                // (0).inv() is -1, and -1 ushr 31 is 1, so only 7 slots are read.
                val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until slotCount) {
                    if ((slotBits and 0xffL) < 0x80L) {
                        // Word i, byte j is slot i*8+j, so word 2, byte 3 reads values[19].
                        val v = values[(i shl 3) + j]
                        val hash = v.toBits() * -862048943
                        val recordHash = hash xor (hash shl 16)
                        val mask = other.capacityMask
                        // The bits above the low seven pick the starting slot, and the low seven
                        // are later matched against control bytes.
                        var index = (recordHash ushr 7) and mask
                        var probeOffset = 0
                        // probe the other set group by group until the value or an empty slot is found
                        probeLoop@ while (true) {
                            val metadata = other.controlBytes
                            val offset = index shr 3
                            val shift = (index and 7) shl 3
                            // When shift is 0, the mask term is 0, so the next word is not mixed
                            // in, since a Long shl 64 would shift by 0. When shift is 8, the mask
                            // is all ones and the next word supplies the top byte.
                            val probeByteValue = (metadata[offset] ushr shift) or
                                    (metadata[offset + 1] shl (64 - shift) and (-shift.toLong() shr 63))
                            val search = ((recordHash and 0x7f) * 0x0101010101010101L) xor probeByteValue
                            // Sets one bit for each of the eight probed bytes that equals the
                            // value's low seven hash bits.
                            var matches = (search - 0x0101010101010101L) and search.inv() and -9187201950435737472L
                            while (matches != 0L) {
                                // The lowest set bit's position divided by 8 gives the byte offset
                                // from index, wrapped by the mask.
                                val found = (index + (matches.countTrailingZeroBits() shr 3)) and mask
                                if (other.values[found] == v) break@probeLoop
                                matches = matches and (matches - 1L)
                            }
                            val emptyMatch = (probeByteValue.inv() shl 6) and probeByteValue and -9187201950435737472L
                            // A probed byte with its top bit set and bit 1 clear ends the chain,
                            // so the value is not in other and the sets differ.
                            if (emptyMatch != 0L) return false
                            probeOffset += 8
                            // The step grows by 8 each group. With start 5 and mask 31, the probe
                            // visits 13, then 29, then 21 (53 and 31).
                            index = (index + probeOffset) and mask
                        }
                    }
                    slotBits = slotBits shr 8
                }
                // Only the final scanned word has 7 slots, so reaching it ends the walk.
                if (slotCount != 8) return true
            }
        }
        return true
    }

    private fun countElements(): Int {
        var count = 0
        val controlBytes = this.controlBytes
        val lastIndex = controlBytes.size - 2
        for (i in 0..lastIndex) {
            var slotBits = controlBytes[i]
            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
            for (j in 0 until slotCount) {
                // Every full byte is counted, with no skipping of empty groups.
                if ((slotBits and 0xffL) < 0x80L) count++
                slotBits = slotBits shr 8
            }
        }
        return count
    }

    final override fun hashCode(): Int {
        var hash = 0
        val values = this.values
        val controlBytes = this.controlBytes
        val lastIndex = controlBytes.size - 2
        for (i in 0..lastIndex) {
            var slotBits = controlBytes[i]
            if (((slotBits.inv() shl 7) and slotBits and -9187201950435737472L) != -9187201950435737472L) {
                val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until slotCount) {
                    if ((slotBits and 0xffL) < 0x80L) {
                        // Sums the raw bit patterns, so the slot order does not matter and
                        // overflow simply wraps.
                        hash += values[(i shl 3) + j].toBits()
                    }
                    slotBits = slotBits shr 8
                }
                if (slotCount != 8) return hash
            }
        }
        return hash
    }

    final override fun toString(): String {
        val stringBuilder = StringBuilder()
        // Produces a text such as "[1.0, 2.5]", listing elements in slot order.
        stringBuilder.append("[")
        var i = 0
        val values = this.values
        val controlBytes = this.controlBytes
        val lastIndex = controlBytes.size - 2
        for (j in 0..lastIndex) {
            var slotBits = controlBytes[j]
            if (((slotBits.inv() shl 7) and slotBits and -9187201950435737472L) != -9187201950435737472L) {
                val slotCount = 8 - ((j - lastIndex).inv() ushr 31)
                for (k in 0 until slotCount) {
                    if ((slotBits and 0xffL) < 0x80L) {
                        val v = values[(j shl 3) + k]
                        if (i == -1) {
                            stringBuilder.append("...")
                            return stringBuilder.toString()
                        }
                        if (i != 0) {
                            stringBuilder.append(", ")
                        }
                        stringBuilder.append(v.toString())
                        i++
                    }
                    slotBits = slotBits shr 8
                }
                if (slotCount != 8) break
            }
        }
        stringBuilder.append("]")
        return stringBuilder.toString()
    }
}
