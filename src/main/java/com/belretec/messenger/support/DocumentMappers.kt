/*
 * Turns an outgoing document attachment into one of two message shapes. One is a send item that
 * carries a local file record. The other is an attachment message that carries a caller-given URL
 * and checksum, with the user as sender.
 */
package com.belretec.messenger.support

import com.belretec.messenger.support.ConversationEvent.Message2.Sender.UserSender

object DocumentMappers {
    @JvmStatic
    fun OutgoingAttachment.Document.toUploadItem(
        checksum: String,
        deliveryState: MessageStatus
    ): ChatMessage.SendAttachment {
        // The attachment's id becomes the message id in both mappers.
        val messageUuid = id
        val file = fileDetails
        val fileName = file.fileName
        val contentType = file.contentType
        // Case-insensitive, so "IMAGE/PNG" matches "image/png"; a type with no match falls back to
        // AttachmentType.UNKNOWN.
        val mediaType = AttachmentType.all().find {
            it.mimeType.equals(contentType, ignoreCase = true)
        } ?: AttachmentType.UNKNOWN

        // The local record keeps the document URI only as its string form.
        val localFile = StoredFile.Local(
            fileName,
            mediaType,
            file.fileSize,
            checksum,
            file.documentUri.toString()
        )

        // A new upload item always starts as NOT_STARTED.
        val transferState = DownloadState.NOT_STARTED
        return ChatMessage.SendAttachment(
            messageUuid,
            deliveryState,
            false,
            null,
            localFile,
            transferState,
            true
        )
    }

    @JvmStatic
    fun OutgoingAttachment.Document.toDownloadRequest(
        conversationId: String,
        url: String,
        checksum: String
    ): ConversationEvent.Message2.AttachmentMessage {
        // Always the user as sender; no delivery state is taken from the caller.
        val deliveryState = UserSender
        val messageUuid = id
        val fileMetadata = fileDetails
        val file = fileMetadata.fileName

        // Unlike toUploadItem, the raw contentType string is passed on without being mapped to an
        // AttachmentType, and the caller's url and checksum are stored as given.
        return ConversationEvent.Message2.AttachmentMessage(
            conversationId,
            messageUuid,
            deliveryState,
            null,
            url,
            file,
            fileMetadata.contentType,
            fileMetadata.fileSize,
            checksum
        )
    }
}
