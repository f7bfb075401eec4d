package com.belretec.messenger.support

/**
 * Cancels any open socket of [manager] and opens a new one for [sessionToken].
 */
public fun ConnectSocketAction(manager: SocketManager, sessionToken: String): () -> Unit = {
    val socket = manager.webSocket
    if (socket != null) {
        // Throws NullPointerException if the open socket has no call.
        socket.call!!.cancel()
    }
    manager.webSocket = null
    val builder = HttpRequest.Builder()
    builder.url("wss://messenger-edge-ws.example/?sessionToken=$sessionToken")
    val request = HttpRequest(builder)
    manager.webSocket = manager.httpClient.newWebSocket(request, manager)
    manager.scope.launch { manager.observeSocketEvents() }
    AppLogger.log("Socket connection started")
}
