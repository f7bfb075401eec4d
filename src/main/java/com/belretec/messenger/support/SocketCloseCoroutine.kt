/*
 * Emits closed and not-verified states, enqueues close on the client, then cancels the scope's
 * job.
 */
package com.belretec.messenger.support

suspend fun SocketComponent.closeSocket() {
    connectionState.emit(ClosedState)
    verificationState.emit(VerificationState.NOT_VERIFIED)
    val client = wrappedSocket as SocketClient
    SdkLogger.log("Close socket")
    client.enqueue { close() }
    CoroutineJobs.cancel(scope.coroutineContext)
}
