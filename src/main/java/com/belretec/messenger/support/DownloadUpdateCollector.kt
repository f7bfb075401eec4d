/*
 * Applies attachment download updates to a conversation store. Each emitted update finds its
 * message by id while holding the store's lock. On success a remote file is swapped for a local
 * one, and the message is replaced with a copy carrying the new state. The adapter methods make
 * collectors built over the same store compare equal.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadUpdateCollector(private val target: ConversationStore) : FlowCollector<AttachmentDownloadStateUpdate>, FunctionAdapter {

    override suspend fun emit(
        downloadUpdate: AttachmentDownloadStateUpdate
    ) {
        val store = target as ConversationStoreImpl
        synchronized(store.lock) {
            val message = ConversationStoreImpl.findMessageById(store.messages, downloadUpdate.messageId)
            // Updates for a missing message, or one that is not an attachment, leave the store
            // unchanged.
            var file: StoredFile = when (message) {
                is ChatMessage.ReceivedAttachment -> message.attachment
                is ChatMessage.SendAttachment -> message.attachment
                else -> return@synchronized
            }

            // Only a successful download of a remote file that has a result URI becomes local; in
            // every other case the attachment stays as it was and only the state changes.
            if (downloadUpdate.state == DownloadState.SUCCEED && file is StoredFile.Remote) {
                val resultUri = downloadUpdate.resultUri
                if (resultUri != null) {
                    file = StoredFile.Local(file.name, file.extension, file.size, file.checksum, resultUri)
                }
            }

            if (message is ChatMessage.ReceivedAttachment) {
                store.replaceMessage(message.copy(attachment = file, downloadState = downloadUpdate.state))
            } else if (message is ChatMessage.SendAttachment) {
                store.replaceMessage(message.copy(attachment = file, downloadState = downloadUpdate.state))
            }
        }
    }

    override fun getFunctionDelegate(): Function<*> =
        AdaptedFunctionReference(
            2, target, ConversationStore::class.java, "update",
            "update(Lcom/belretec/messenger/chat/domain/entity/AttachmentDownloadStateUpdate;)V", 4
        )

    /**
     * Equality and hash both come from the function delegate, so two collectors over the same
     * store match.
     */
    override fun equals(other: Any?): Boolean =
        if (other is FlowCollector<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
