/*
 * Wraps a buffered source so each read and close runs inside a timeout window: enter is called
 * before the operation and exit after it. When exit reports true, an IOException is replaced by
 * the timeout's exception, and an operation that succeeded still throws one with no cause. Other
 * throwables are rethrown once exit has run. timeout() returns the same object that is passed in.
 */
package com.belretec.messenger.support

import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.Source
import okio.Timeout

internal class TimedSource(
    val timeout: TimeoutSocketCloser,
    val source: BufferedSource,
) : Source {

    override fun read(sink: Buffer, byteCount: Long): Long {
        timeout.enter()
        val result = try {
            try {
                source.read(sink, byteCount)
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        // Only reached on success. If exit returns true here, a read that finished still fails
        // with a timeout exception that has no cause.
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
        return result
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun close() {
        timeout.enter()
        try {
            try {
                source.close()
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
    }

    override fun toString(): String = "AsyncTimeout.source($source)"
}
