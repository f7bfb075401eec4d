/*
 * Wraps an OutputSink so that each write chunk, each flush and each close runs between
 * timeout.enter and timeout.exit of one AsyncTimeout. write cuts the count into chunks of about 64
 * KiB that end on segment boundaries, and the timing applies to one chunk at a time.
 */
package com.belretec.messenger.support

import java.io.IOException

class TimeoutSink(

    val timeout: AsyncTimeout,

    val sink: OutputSink) : Sink {

    override fun write(source: Buffer, byteCount: Long) {
        checkOffsetAndCount(source.size, 0L, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            // Count how many bytes to write. This loop guarantees we split on a segment boundary.
            var toWrite = 0L
            var s = source.head!!
            // For example, 8192-byte segments and 100000 bytes give a 65536-byte chunk, then a
            // 34464-byte chunk. A segment that crosses 65536 is taken whole, so a chunk can exceed
            // that size.
            while (toWrite < 65536L) {
                val segmentSize = s.limit - s.pos
                toWrite += segmentSize.toLong()
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                s = s.next!!
            }

            // Emit one write. Only this section is subject to the timeout.
            var throwOnTimeout = false
            timeout.enter()
            try {
                sink.write(source, toWrite)
                remaining -= toWrite
                // Set only after the write returns, so the finally block cannot replace an
                // exception thrown from the catch.
                throwOnTimeout = true
            } catch (e: IOException) {
                // Any IOException is rethrown, wrapped by newTimeoutException when exit() reports
                // true.
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            } finally {
                val exitedNormally = timeout.exit()
                if (exitedNormally && throwOnTimeout) throw timeout.newTimeoutException(null)
            }
        }
    }

    /**
     * Uses the same enter and exit pattern as a write chunk, around one flush.
     */
    override fun flush() {
        var throwOnTimeout = false
        timeout.enter()
        try {
            sink.flush()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val exitedNormally = timeout.exit()
            if (exitedNormally && throwOnTimeout) throw timeout.newTimeoutException(null)
        }
    }

    override fun close() {
        var throwOnTimeout = false
        timeout.enter()
        try {
            sink.close()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val exitedNormally = timeout.exit()
            if (exitedNormally && throwOnTimeout) throw timeout.newTimeoutException(null)
        }
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString() = "AsyncTimeout.sink($sink)"
}
