/*
 * Runs host.collectState inside repeatOnLifecycle, so each collection is cancelled when the host
 * drops below STARTED, and this call suspends until the host is destroyed.
 */
package com.belretec.messenger.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class StartedFlowCollector(val host: LifecycleHost) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Restarts collection each time the host reaches STARTED.
        host.repeatOnLifecycle(Lifecycle.State.STARTED) {
            host.collectState()
        }
    }
}
