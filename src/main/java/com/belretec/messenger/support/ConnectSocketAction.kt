package com.belretec.messenger.support

import okhttp3.Request

/**
 * Cancels any open socket of [manager] and opens a new one for [sessionToken].
 */
public fun ConnectSocketAction(manager: SocketWrapper, sessionToken: String): () -> Unit = {
    val socket = manager.webSocket
    if (socket != null) {
        socket.cancel()
    }
    manager.webSocket = null
    val builder = Request.Builder()
    builder.url("wss://messenger-edge-ws.example/?sessionToken=$sessionToken")
    val request = builder.build()
    manager.webSocket = manager.httpClient.newWebSocket(request, manager)
    Logger.info("Socket connection started")
}
