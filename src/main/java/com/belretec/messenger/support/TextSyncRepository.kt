/*
 * A mutable conversation name plus a suspending sync that takes a SyncToken.
 */
package com.belretec.messenger.support

/** Syncs the typed text of its current [conversation]. */
interface TextSyncRepository {
    var conversation: String

    suspend fun sync(token: SyncToken)
}
