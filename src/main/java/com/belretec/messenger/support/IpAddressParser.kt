/*
 * Parses the text in input between pos and limit as an IPv6 address into 16 bytes, returning null
 * on any malformed input. Hex groups are written two bytes at a time. At most one "::" is allowed,
 * and its position is recorded so the groups after it can be shifted to the end. A trailing dotted
 * IPv4 part fills the last four bytes.
 */
package com.belretec.messenger.support

object IpAddressParser {

    /**
     * Matches either a run containing a colon, made of hex digits, colons and dots, or a run of
     * digits and dots.
     */
    val addressPattern = "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)".toRegex()

    fun parseIpv6Address(pos: Int, limit: Int, input: String): ByteArray? {
        val address = ByteArray(16)
        var byteCount = 0
        var compress = -1
        var groupOffset = -1

        var i = pos
        while (i < limit) {
            // More input after 16 bytes are filled means too many groups.
            if (byteCount == address.size) return null

            if (i + 2 <= limit && input.startsWith("::", i)) {
                // Only one "::" is allowed
                if (compress != -1) return null
                // Reserves one zero group for "::". For example, "1::2" gives byteCount 4 and
                // compress 4, so bytes 2 and 3 stay zero.
                byteCount += 2
                compress = byteCount
                i += 2
                if (i == limit) break
                groupOffset = i
            } else {
                // After the first group, a single ":" must separate groups; any other character
                // fails.
                if (byteCount != 0) {
                    if (input.startsWith(":", i)) {
                        i++
                    } else if (input.startsWith(".", i)) {
                        // Trailing dotted IPv4 part replaces the last group that was read
                        val addressOffset = byteCount - 2
                        var b = addressOffset
                        var index = groupOffset
                        while (index < limit) {
                            if (b == address.size) return null
                            if (b != addressOffset) {
                                if (input[index] != '.') return null
                                index++
                            }
                            var num = 0
                            var i2 = index
                            while (i2 < limit) {
                                val ch = input[i2]
                                if (ch < '0' || ch > '9') break
                                // Leading zeros are not allowed
                                if (num == 0 && index != i2) return null
                                num = num * 10 + (ch - '0')
                                if (num > 255) return null
                                i2++
                            }
                            if (i2 - index == 0) return null
                            address[b++] = num.toByte()
                            index = i2
                        }

                        // Exactly four octets are required, adding two bytes beyond the replaced
                        // group.
                        if (b != byteCount + 2) return null
                        byteCount += 2
                        break
                    } else {
                        return null
                    }
                }
                groupOffset = i
            }

            i = groupOffset
            var value = 0
            while (i < limit) {
                val hexDigit = input[i].let { c -> when (c) { in '0'..'9' -> c - '0'; in 'a'..'f' -> c - 'a' + 10; in 'A'..'F' -> c - 'A' + 10; else -> -1 } }
                if (hexDigit == -1) break
                value = (value shl 4) + hexDigit
                i++
            }
            val groupLength = i - groupOffset
            // Groups of zero or more than four hex digits, such as "12345", are rejected.
            if (groupLength == 0 || groupLength > 4) return null
            address[byteCount++] = (value ushr 8 and 0xff).toByte()
            address[byteCount++] = (value and 0xff).toByte()
        }

        if (byteCount != address.size) {
            if (compress == -1) return null
            // For "::1", bytes 2 and 3 move to 14 and 15, and bytes 2 to 13 are zeroed.
            address.copyInto(address, address.size - (byteCount - compress), compress, byteCount)
            address.fill(0, compress, compress + address.size - byteCount)
        }

        return address
    }
}
