/*
 * Byte-level helpers over a buffer built from linked segments, where each segment carries data,
 * pos and limit. rangeEquals compares bytes that may span segments. readUtf8Line consumes one
 * line, given the index of its '\n'. select matches the start of the buffer against an encoded
 * trie of options without consuming any bytes. Each helper moves to segment.next once a segment's
 * pos reaches its limit, and select treats coming back round to head as the end of the buffer.
 */
package com.belretec.messenger.support

abstract class BufferUtils {
    companion object {
        /**
         * Returns true if the range within this buffer starting at `segmentPos` in `segment`
         * is equal to `bytes[1..bytesLimit)`.
         */
        @JvmStatic
        fun rangeEquals(
            segment: Segment,
            segmentPos: Int,
            bytes: ByteArray,
            bytesLimit: Int
        ): Boolean {
            var segment = segment
            var segmentPos = segmentPos

            var bytesPos = 1

            var segmentLimit = segment.limit
            var segmentData = segment.data

            while (bytesPos < bytesLimit) {
                // Switches to the next segment once this one is used up, so the compared range
                // must fit within the buffer's bytes.
                if (segmentPos == segmentLimit) {
                    segment = segment.next!!
                    segmentData = segment.data
                    segmentPos = segment.pos
                    segmentLimit = segment.limit
                }

                if (segmentData[segmentPos] != bytes[bytesPos]) {
                    return false
                }

                segmentPos++
                bytesPos++
            }

            return true
        }

        @JvmStatic
        fun readUtf8Line(buffer: Buffer2, newline: Long): String {
            // newline is the index of '\n', and the newline > 0 check keeps getByte off index -1.
            // For the bytes a, b, '\r', '\n', newline is 3 and byte 2 is '\r', so "ab" is read and
            // two bytes are skipped.
            return if (newline > 0 && buffer.getByte(newline - 1) == '\r'.code.toByte()) {
                // Read everything until '\r\n', then skip the '\r\n'.
                val result = buffer.readString(newline - 1, Charsets.UTF_8)
                buffer.skip(2)
                result

            } else {
                // Read everything until '\n', then skip the '\n'.
                val result = buffer.readString(newline, Charsets.UTF_8)
                buffer.skip(1)
                result
            }
        }

        /**
         * Walks the trie in [options] over the start of this buffer and returns the index of the
         * matching option, or -1 if there is none. If [checkOnly] is true, -2 is returned when the
         * buffer ends before a match is decided.
         */
        @JvmStatic
        fun select(buffer: Buffer2, options: SelectOptions, checkOnly: Boolean): Int {
            // An empty buffer has no head, so this returns -2 when only checking and -1 otherwise.
            val head = buffer.head ?: return if (checkOnly) -2 else -1

            var pos = head.pos
            var limit = head.limit
            val trie = options.trie
            var data = head.data
            var segment: Segment? = head
            // Option index of the longest prefix matched so far, returned whenever the walk stops
            // without reaching a leaf.
            var prefixIndex = -1
            var triePos = 0

            navigateTrie@ while (true) {
                // Each node starts with two ints: a negative scan length or a positive select
                // count, then the option ending at this node or -1.
                val scanOrSelect = trie[triePos]
                val possiblePrefixIndex = trie[triePos + 1]
                triePos += 2
                if (possiblePrefixIndex != -1) {
                    prefixIndex = possiblePrefixIndex
                }

                // Bytes ran out before this node could be tested; the result is decided after the
                // loop.
                if (segment == null) break

                var nextStep: Int
                if (scanOrSelect < 0) {
                    // A run of bytes that must all match in order.
                    val trieLimit = -scanOrSelect + triePos
                    while (true) {
                        // Masked to 0..255 so that signed bytes compare with the unsigned values
                        // stored in the trie.
                        val byte = data[pos++].toInt() and 0xff
                        if (byte != trie[triePos++]) {
                            return prefixIndex
                        }

                        val scanComplete = triePos == trieLimit
                        if (pos == limit) {
                            segment = segment!!.next!!
                            pos = segment.pos
                            limit = segment.limit
                            data = segment.data

                            // Hit the end of this buffer.
                            if (segment === head) {
                                if (!scanComplete) break@navigateTrie // Expected more data.
                                segment = null
                            }
                        }

                        if (scanComplete) {
                            nextStep = trie[triePos]
                            break
                        }
                    }
                } else {
                    // A choice between several single bytes.
                    val byte = data[pos++].toInt() and 0xff
                    // For a count of 2 with triePos 2, trie[2] and trie[3] are the candidate bytes
                    // and trie[4] and trie[5] are their next steps.
                    val selectLimit = triePos + scanOrSelect
                    while (true) {
                        if (triePos == selectLimit) {
                            return prefixIndex
                        }

                        if (byte == trie[triePos]) {
                            nextStep = trie[triePos + scanOrSelect]
                            if (pos == limit) {
                                segment = segment.next!!
                                pos = segment.pos
                                limit = segment.limit
                                data = segment.data

                                // Hit the end of this buffer.
                                if (segment === head) {
                                    segment = null
                                }
                            }
                            break
                        }

                        triePos++
                    }
                }

                // Arrived at a leaf node.
                if (nextStep >= 0) return nextStep
                // A negative step is the negated trie offset of the next node.
                triePos = -nextStep
            }

            // Reached only when the buffer ended before a leaf or a mismatch decided the result.
            if (checkOnly) {
                return -2
            }

            return prefixIndex
        }

        /**
         * Lowercase hex characters indexed by a nibble value from 0 to 15.
         */
        @JvmField
        val HEX_DIGITS =
            byteArrayOf(
                '0'.code.toByte(),
                '1'.code.toByte(),
                '2'.code.toByte(),
                '3'.code.toByte(),
                '4'.code.toByte(),
                '5'.code.toByte(),
                '6'.code.toByte(),
                '7'.code.toByte(),
                '8'.code.toByte(),
                '9'.code.toByte(),
                'a'.code.toByte(),
                'b'.code.toByte(),
                'c'.code.toByte(),
                'd'.code.toByte(),
                'e'.code.toByte(),
                'f'.code.toByte()
            )
    }
}
