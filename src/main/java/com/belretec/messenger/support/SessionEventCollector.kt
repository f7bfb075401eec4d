/*
 * Casts the owner's socket and dispatcher provider to concrete types, connects the socket, then
 * collects a flow built from its eventFlow and the dispatcher with ActionEventCollector.
 */
package com.belretec.messenger.support

internal class SessionEventCollector(private val owner: ActionHolder) {
    suspend fun collect() {
        val authSocket = owner.socket as AuthSocketSender
        authSocket.connect(NC2.a(owner))

        CN0.K(
            CN0.C(authSocket.eventFlow),
            (owner.dispatchers as DefaultDispatcherProvider).dispatcher
        ).collect(ActionEventCollector(owner, 0))
    }
}
