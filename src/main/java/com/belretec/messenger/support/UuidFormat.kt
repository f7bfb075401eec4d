/*
 * Writes a long's low bytes as lower-case ASCII hex into a byte array, last digit first; higher
 * bytes are ignored.
 */
package com.belretec.messenger.support

/** Writes the bytes of a UUID's halves as lower-case hex digits. */
internal object UuidFormat {
    private val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.US_ASCII)

    /** Writes the low [byteCount] bytes of [value], most significant first, as hex digits into [dst] from [dstOffset]. */
    fun formatBytesInto(value: Long, dst: ByteArray, dstOffset: Int, byteCount: Int) {
        // With byteCount 2, value 0xAB12 and offset 0, digits 'a','b','1','2' fill dst[0..3],
        // written from index 3 down.
        var index = dstOffset + 2 * byteCount - 1
        var rest = value
        repeat(2 * byteCount) {
            dst[index--] = HEX_DIGITS[(rest and 0xF).toInt()]
            rest = rest ushr 4
        }
    }
}
