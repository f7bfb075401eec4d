/*
 * Runs owner.refreshSessionToken on the owner's io dispatcher and returns its result.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.withContext

class SettingsCollector(val owner: IdentityVerifier) {

    suspend fun collect(): Any? =
        withContext(owner.dispatchers.io) { owner.refreshSessionToken() }
}
