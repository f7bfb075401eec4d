/*
 * Stateless Int collector; each emit suspends until an UnreadCountNotifier built from the count
 * has run on Dispatchers.Main.
 */
package com.belretec.messenger.support

import com.belretec.messenger.UnreadCountNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Hands each new unread count to the host app's listener, on the main thread. */
object UnreadCountCollector : FlowCollector<Int> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Int) {
        // The cast lets withContext run the notifier as its suspend block.
        withContext(Dispatchers.Main, UnreadCountNotifier(value, null) as suspend CoroutineScope.() -> Unit)
    }
}
