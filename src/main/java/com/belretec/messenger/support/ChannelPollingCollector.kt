/*
 * Never returns: after a first wait on the poll source, each round dispatches a default request
 * event and refreshes the target when one is set, then waits again.
 */
package com.belretec.messenger.support

suspend fun TaskConfig.collectChannelPolling(ref: ViewModelOwner): Nothing
{
    ref.pollSource?.awaitNext()
    while (true) {
        if (ref.refreshTarget != null) {
            eventSinkOf(kotlin.coroutines.coroutineContext).dispatch(RequestEvent(RequestCallbacks.DEFAULT))
            (ref.refreshTarget as RefreshTargetImpl?)?.refresh()
        }
        ref.pollSource?.awaitNext()
    }
}
