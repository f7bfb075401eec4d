/*
 * A callable task for one HTTP/2 stream and error code.
 */
package com.belretec.messenger.support

import java.io.IOException

// Mode 0 drops a reset push request, mode 1 writes a stream reset
class ConnectionTaskAction(
    private val connection: Http2Connection,
    private val streamId: Int,
    private val errorCode: ErrorCode,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The observer is notified outside the lock. Only the removal from
                // currentPushRequests runs under the connection's monitor.
                connection.pushObserver.onReset(streamId, errorCode)
                synchronized(connection) {
                    connection.currentPushRequests.remove(streamId)
                }
            }
            else -> {
                try {
                    connection.writeSynReset(streamId, errorCode)
                } catch (e: IOException) {
                    // A failed reset write does not propagate to the caller. Instead it fails the
                    // whole connection.
                    connection.failConnection(e)
                }
            }
        }
    }
}
