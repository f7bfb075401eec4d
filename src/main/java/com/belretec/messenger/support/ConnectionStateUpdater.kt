/*
 * Suspends while calling l on the holder's connectionState with ConnectionStatus.CONNECTING.
 */
package com.belretec.messenger.support

internal class ConnectionStateUpdater(private val holder: ConnectionHolder) {
    suspend fun update() {
        holder.connectionState.l(null, ConnectionStatus.CONNECTING)
    }
}
