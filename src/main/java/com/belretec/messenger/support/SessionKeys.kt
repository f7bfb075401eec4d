/*
 * Holds the DataStore preferences key under which the session id string is stored.
 */
package com.belretec.messenger.support

import androidx.datastore.preferences.core.stringPreferencesKey

object SessionKeys {
    val sessionIdKey = stringPreferencesKey("session_id")
}
