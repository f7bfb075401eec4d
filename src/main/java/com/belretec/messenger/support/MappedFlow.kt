package com.belretec.messenger.support

import androidx.datastore.preferences.core.Preferences

class MappedFlow(
    private val upstream: FlowCollector2,
    private val transform: SettingsRepository,
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        // Throws if the preferences hold no session id, since a null cannot be cast to String.
        val sessionId: SessionId = SessionId((value as Preferences).get(SessionKeys.sessionIdKey) as String)
        upstream.emit(sessionId)
    }
}
