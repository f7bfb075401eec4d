package com.belretec.messenger.support

import okhttp3.MediaType

object DocumentMappers {
    @JvmStatic
    fun OutgoingAttachment.Document.toUploadItem(
        checksum: String,
        deliveryState: DeliveryState
    ): ChatMessage.SendAttachmentMessage {
        val messageUuid = id
        val file = fileDetails
        val fileName = file.fileName
        val contentType = file.contentType
        // Case-insensitive, so "IMAGE/PNG" matches "image/png"; a type with no match falls back to
        // MediaType.UNKNOWN.
        val mediaType = MediaType.all().find {
            it.mimeType.equals(contentType, ignoreCase = true)
        } ?: MediaType.UNKNOWN

        val localFile = AttachmentContent.LocalFile(
            fileName,
            mediaType,
            file.fileSize,
            checksum,
            file.documentUri.toString()
        )

        // A new upload item always starts as NOT_STARTED.
        val transferState = TransferState.NOT_STARTED
        return ChatMessage.SendAttachmentMessage(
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
        // Always EmptyParcelable2.DEFAULT; no delivery state is taken from the caller.
        val deliveryState = EmptyParcelable2.DEFAULT
        val messageUuid = id
        val fileMetadata = fileDetails
        val file = fileMetadata.fileName

        return ConversationEvent.Message2.AttachmentMessage(
            conversationId,
            messageUuid,
            deliveryState,
            url,
            file,
            fileMetadata.contentType,
            fileMetadata.fileSize,
            checksum,
            null
        )
    }
}
