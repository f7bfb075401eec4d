package com.belretec.messenger.support

object SessionKeys {
    /**
     * The stored value for this key is a String.
     */
    val sessionIdKey = PreferenceStore.Key<String>("session_id")
}
