package com.belretec.messenger.support

/** Marker of what a [TextSyncRepository] syncs with. */
interface SyncToken
