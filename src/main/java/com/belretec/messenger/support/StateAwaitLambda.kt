/*
 * Closes the socket when the given state is Disconnected; any other state does nothing.
 */
package com.belretec.messenger.support

internal suspend fun SocketComponent.awaitState(threadId: StateValue) {
    if (threadId == StateValue.Disconnected) closeSocket()
}
