package com.belretec.messenger.support

import com.belretec.messenger.support.Logger3 as AppLogger
import com.belretec.messenger.support.SocketWrapper as SocketManager
import okhttp3.Request

/**
 * Cancels any open socket of [manager] and opens a new one for [sessionToken].
 */
public fun ConnectSocketAction(manager: SocketManager, sessionToken: String): () -> Unit = {
    val socket = manager.webSocket
    if (socket != null) {
        socket.cancel()
    }
    manager.webSocket = null
    val builder = Request.Builder()
    builder.url("wss://messenger-edge-ws.example/?sessionToken=$sessionToken")
    val request = builder.build()
    manager.webSocket = manager.httpClient.newWebSocket(request, manager)
    AppLogger.info("Socket connection started")
}
