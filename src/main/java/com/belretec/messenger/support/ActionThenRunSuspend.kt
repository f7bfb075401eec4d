/*
 * Calls the suspend function with the stored value, discards its result, then renders using the
 * stored scope.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

class ActionThenRunSuspend(
    private val function: suspend (Any?) -> Any?,
    private val value: Any?,
    private val collector: CoroutineScope,
) {

    suspend fun execute() {
        function(value)

        ComposeRenderer.render(collector, NoOpCollector())
    }
}
