/*
 * Runs the conversation watch block for the host on the host's background dispatcher and suspends
 * until it finishes.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ConversationWatcher(private val owner: ConversationHost) {
    suspend fun run() {
        withContext(owner.dispatchers.background, ConversationWatchBlock(owner, null) as suspend CoroutineScope.() -> Any?)
    }
}
