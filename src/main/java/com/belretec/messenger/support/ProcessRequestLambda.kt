/*
 * Builds a block that awaits and starts the HTTP call, then switches to EventPass.Main. It then
 * either reports an empty response or starts the response.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun processRequest(
    scope: CoroutineScope,
    call: Any?,
    callback: (Size) -> Unit,
    handler: RequestHandler
): suspend OwnerRef.() -> Unit = {
    scope.launch { startTask(handler) }
    val httpCall = RequestUtils.await(this)
    httpCall.start()
    if (call !== RequestUtils.NO_CALL) scope.launch { notifyHandlerCall(call, handler, httpCall) }
    val response = RequestUtils.switchTo(this, EventPass.Main)
    if (response == null) scope.launch { handleEmptyResponse(handler) } else {
        response.start()
        scope.launch { notifyHandlerResponse(handler) }
        // Runs inline, while the launched handler notifications proceed on their own and are not
        // awaited.
        callback(Size(response.value))
    }
}
