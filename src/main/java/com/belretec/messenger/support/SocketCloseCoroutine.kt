package com.belretec.messenger.support

suspend fun SocketComponent.closeSocket() {
    // State is set to disconnected and unverified before the close is enqueued. Cancelling the
    // scope comes last.
    stateFlowManager.emit(SocketDisconnected)
    verificationState.emit(VerificationStatus.NOT_VERIFIED)
    val client = socketConnection as SocketClient
    SdkLogger.log("Close socket")
    client.enqueue { close() }
    CoroutineJobs.cancel(scope.coroutineContext)
}
