package com.belretec.messenger.support

class CommentSkippingJsonLexer(reader: JsonCharReader, buffer: CharArray) : ReaderJsonLexer(reader, buffer) {

    override fun canConsumeValue(): Boolean {
        ensureHaveChars()
        val current = skipWhitespaces()
        return if (current >= source.length || current == -1) false else isValidValueStart(source.buffer[current])
    }

    override fun consumeNextToken(): Byte {
        ensureHaveChars()
        val current = skipWhitespaces()
        if (current >= source.length || current == -1) return 10
        // `consume` moves past the character it classifies. `peek` leaves the position on it, so a
        // following `consume` reads the same character.
        currentPosition = current + 1
        return tokenClassOf(source.buffer[current])
    }

    override fun consumeExpected(c: Char) {
        ensureHaveChars()
        val current = skipWhitespaces()
        if (current >= source.length || current == -1) {
            currentPosition = -1 // indicates EOF
            unexpectedToken(c)
        }
        val consumed = source.buffer[current]
        // The position is advanced before the comparison, so a mismatch is reported after the
        // consumed character.
        currentPosition = current + 1
        if (consumed != c) unexpectedToken(c)
    }

    override fun peekNextToken(): Byte {
        ensureHaveChars()
        val current = skipWhitespaces()
        if (current >= source.length || current == -1) return 10
        currentPosition = current
        return tokenClassOf(source.buffer[current])
    }

    override fun skipWhitespaces(): Int {
        var current = currentPosition
        while (true) {
            // A result of -1 from `prefetchOrEof` means no more input and ends the scan.
            current = prefetchOrEof(current)
            if (current == -1) break
            when (source.buffer[current]) {
                ' ', '\n', '\r', '\t' -> current++ // Ignore whitespaces
                '/' -> {
                    // If `/` is the last loaded character, the scan stops and leaves it at
                    // `current`.
                    if (current + 1 >= source.length) break
                    var skipIndex = current + 2
                    val (newIndex, shouldContinue) = when (source.buffer[current + 1]) {
                        '/' -> {
                            // Read up to next line
                            var result: Pair<Int, Boolean>
                            outer@ while (true) {
                                if (current == -1) {
                                    result = -1 to true
                                    break@outer
                                }
                                // If no newline is buffered, more input is loaded from the buffer
                                // end. When input runs out, the result is -1, so a line comment
                                // may end the input without an error.
                                val newlineIndex = source.indexOf('\n', skipIndex)
                                if (newlineIndex == -1) {
                                    skipIndex = prefetchOrEof(source.length)
                                    current = skipIndex
                                } else {
                                    result = (newlineIndex + 1) to true
                                    break@outer
                                }
                            }
                            result
                        }
                        '*' -> {
                            // Read up to the end of the block comment, loading more input when needed
                            var result: Pair<Int, Boolean>
                            var first = true
                            outer@ while (true) {
                                if (current != -1) {
                                    val endIndex = source.indexOf("*/", skipIndex)
                                    if (endIndex != -1) {
                                        result = (endIndex + 2) to true
                                        break@outer
                                    }
                                    val p = source.length
                                    skipIndex = p - 1
                                    if (source.buffer[skipIndex] != '*') {
                                        skipIndex = prefetchOrEof(p)
                                        current = skipIndex
                                        continue@outer
                                    }
                                    if (p - skipIndex <= threshold) {
                                        currentPosition = skipIndex
                                        ensureHaveChars()
                                        skipIndex = if (
                                            currentPosition == 0 &&
                                            source.length != 0
                                        ) 0 else -1
                                    }
                                    // The trailing-`*` path may loop back only once. Reaching this
                                    // point again, or any point with `current` at -1, ends in the
                                    // EOF failure below.
                                    if (first) {
                                        first = false
                                        current = skipIndex
                                        continue@outer
                                    }
                                }
                                // The position is set to the buffer end so the failure refers to
                                // the end of the input read.
                                currentPosition = source.length
                                fail("Expected end of the block comment: \"*/\", but had EOF instead")
                            }
                            result
                        }
                        else -> current to false
                    }

                    current = newIndex

                    if (!shouldContinue) break
                }
                else -> break
            }
        }
        // The stored index may be -1 at end of input, which is why callers test both -1 and the
        // buffer length.
        currentPosition = current
        return current
    }
}
