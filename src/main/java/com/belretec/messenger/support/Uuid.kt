/*
 * Holds a 128-bit UUID as two Long halves, with value equality, a hash over all bits, and dashed
 * hex text.
 */
package com.belretec.messenger.support

import java.io.Serializable

public class Uuid(
    public val mostSigBits: Long,
    public val leastSigBits: Long
) : Serializable {
    public override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Uuid -> false
            else -> mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
        }
    }

    public override fun hashCode(): Int {
        // Xors the two halves, then xors the high and low 32 bits of that result, so every bit
        // affects the Int.
        val j = mostSigBits xor leastSigBits
        return ((j shr 32) xor j).toInt()
    }

    // Hex digits in the 8-4-4-4-12 layout, separated by '-' (45).
    public override fun toString(): String {
        val bytes = ByteArray(36)
        // Groups are filled from the end: the low six bytes of leastSigBits make the last 12
        // characters, and mostSigBits supplies the first three groups.
        UuidFormat.formatBytesInto(leastSigBits, bytes, 24, 6)
        bytes[23] = 45

        UuidFormat.formatBytesInto(leastSigBits ushr 48, bytes, 19, 2)
        bytes[18] = 45

        UuidFormat.formatBytesInto(mostSigBits, bytes, 14, 2)
        bytes[13] = 45

        UuidFormat.formatBytesInto(mostSigBits ushr 16, bytes, 9, 2)
        bytes[8] = 45

        UuidFormat.formatBytesInto(mostSigBits ushr 32, bytes, 0, 4)
        return String(bytes, Charsets.UTF_8)
    }

    public companion object {
        @JvmField
        public val NIL: Uuid = Uuid(0L, 0L)
    }
}
