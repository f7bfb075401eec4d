/*
 * Carries one message's attachment download state and an optional result URI.
 */
package com.belretec.messenger.support

internal data class AttachmentDownloadStateUpdate(
    val messageId: String,
    val state: DownloadState,
    val resultUri: String?,
)
