package no.norsatix.tienda.data.repository.base.logger

import okio.Buffer
import java.io.EOFException

// Returns true if the buffer probably contains human readable text. Uses a small sample
// of code points to detect unicode control characters.
internal fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        // Sample at most 64 bytes; copyTo leaves this buffer's contents unread.
        val byteCount: Long = size.coerceAtMost(64L)
        copyTo(prefix, 0L, byteCount)
        // Inspect up to 16 code points; an empty or short sample returns true.
        repeat(16) {
            if (prefix.exhausted()) {
                return true
            }
            val codePoint = prefix.readUtf8CodePoint()
            // Control characters other than whitespace such as newline or tab mean binary.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
