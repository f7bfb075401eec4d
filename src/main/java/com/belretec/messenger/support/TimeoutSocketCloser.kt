/*
 * AsyncTimeout that closes the wrapped socket when the deadline passes and reports the timeout as
 * a SocketTimeoutException carrying any given cause.
 */
package com.belretec.messenger.support

import okio.AsyncTimeout

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class TimeoutSocketCloser(
    private val socket: Socket,
) : AsyncTimeout() {

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            OkioLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only the AssertionError flagged by isAndroidGetsocknameError is logged like other
            // close failures; any other is rethrown.
            if (e.isAndroidGetsocknameError) {
                OkioLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }

    public override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        cause?.let { ioe.initCause(it) }
        return ioe
    }
}
