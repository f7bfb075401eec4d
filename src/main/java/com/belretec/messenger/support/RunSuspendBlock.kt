package com.belretec.messenger.support

/** Coroutine body that runs the owner's suspending handler on the owner itself. */
internal fun runSuspendBlock(owner: SuspendHandlerNode): suspend CoroutineScope3.() -> Unit = {
    owner.handler.invoke(owner)
}
