/*
 * Collector that turns each emitted Preferences snapshot into a SessionId read from the session ID
 * key and emits it to upstream. Each value must be a Preferences holding a String under that key,
 * otherwise the casts throw.
 */
package com.belretec.messenger.support

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val upstream: FlowCollector<Any?>,
    private val transform: SettingsRepository,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val sessionId: SessionId = SessionId((value as Preferences).get(SessionKeys.sessionIdKey) as String)
        upstream.emit(sessionId)
    }
}
