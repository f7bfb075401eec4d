/*
 * Sets the connection's state to CONNECTED, passing null as the update's first argument.
 */
package com.belretec.messenger.support

class ConnectedStateSetter(private val connection: ConnectionHolder) {
    suspend fun connect() {
        connection.state.update(null, ConnectionStatus.CONNECTED)
    }
}
