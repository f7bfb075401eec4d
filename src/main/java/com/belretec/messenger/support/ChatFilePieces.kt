/*
 * Shapes the chat's message list as a store and models a file the user is attaching.
 * ConversationStoreImpl keeps no list of its own: it reads the shown messages through current on
 * every access and hands replacements to onReplace.
 */
package com.belretec.messenger.support

import android.net.Uri

/*
 * The chat's file pieces that DownloadUpdateCollector and DocumentMappers name, written from them: the
 * conversation's messages as a store a download's progress is put in, and the file the user attaches.
 */

/** The chat's messages, which a file download's progress updates (DownloadUpdateCollector). */
internal interface ConversationStore

/**
 * The messages the conversation screen shows ([current]); a message replaced under [lock] shows again
 * through [onReplace].
 */
internal class ConversationStoreImpl(
    private val current: () -> List<ChatMessage>,
    private val onReplace: (ChatMessage) -> Unit,
) : ConversationStore {
    /**
     * A plain monitor object; no method of this class locks it itself.
     */
    val lock = Any()

    /**
     * Each read calls current() again, so it reflects the screen's list at that moment rather than
     * a copy kept here.
     */
    val messages: List<ChatMessage> get() = current()

    fun replaceMessage(message: ChatMessage) = onReplace(message)

    companion object {
        // The first message with a matching id wins. The result is null when none matches,
        // including for an empty list.
        fun findMessageById(messages: List<ChatMessage>, messageId: String): ChatMessage? = messages.firstOrNull { it.messageId == messageId }
    }
}

/** A file the user attaches in the chat, before it is uploaded. */
sealed class OutgoingAttachment {
    /** The document picked on the device; [id] becomes its message's id. */
    data class Document(val id: String, val fileDetails: FileDetails) : OutgoingAttachment()

    /** The picked file's name, content type, size in bytes and content uri. */
    data class FileDetails(val fileName: String, val contentType: String, val fileSize: Long, val documentUri: Uri)
}
