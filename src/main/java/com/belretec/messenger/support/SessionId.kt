package com.belretec.messenger.support

/** The messenger session's id, as the settings store keeps it under [SessionKeys.sessionIdKey]. */
data class SessionId(val value: String)
