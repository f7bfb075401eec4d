/*
 * Declares two suspending operations, one to fetch a conversation's history and one to save it.
 */
package com.belretec.messenger.support

/**
 * Source of a conversation's message history: fetches it from the backend and keeps a local copy.
 */
interface ConversationRepository {
    suspend fun fetchConversationHistory(conversationId: String): List<*>

    suspend fun storeConversationHistory(history: List<*>, conversationId: String)
}
