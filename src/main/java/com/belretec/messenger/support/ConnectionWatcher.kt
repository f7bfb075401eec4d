/*
 * Watches ping results and cancels any handling that is still running when a newer result arrives.
 * When a result calls for reconnecting, it resets the socket before re-evaluating the support
 * session state.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.collectLatest

class ConnectionWatcher(
    private val socketEventHandler: SocketEventHandler
) {
    suspend fun watch() {
        socketEventHandler.pingScheduler.resultFlow.collectLatest {
            if (socketEventHandler.shouldReconnect(it)) {
                socketEventHandler.resetSocket()
                socketEventHandler.evaluateSupportSessionState()
            }
        }
    }
}
