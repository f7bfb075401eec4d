/*
 * Suspends while feeding the socket's conversation events into a session event collector.
 */
package com.belretec.messenger.support

class SessionCollector(private val socket: SocketComponent) {
    suspend fun collectSessions() {
        (socket.wrappedSocket as WrappedSocketImpl).observe(ConversationEvent::class)
            .collect(SessionEventCollector(socket))
    }
}
