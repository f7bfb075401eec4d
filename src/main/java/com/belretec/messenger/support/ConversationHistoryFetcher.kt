package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Fetches the conversation history for the given conversation ID and stores it,
 * retrying up to 10 times with a 2 second pause after each failure.
 */
class ConversationHistoryFetcher(
    private val fetcher: ConversationRepository,
    private val conversationId: String,
) {
    /**
     * Makes at most 10 attempts. A failure in either fetching or storing triggers a retry. The
     * pause also follows the tenth failure, so null comes after about 20 s of waiting.
     */
    suspend fun fetch(scope: CoroutineScope): List<*>? {
        // Cancellation is checked once up front; later it surfaces through delay.
        scope.coroutineContext.ensureActive()
        var attemptCount = 0
        val maxAttempts = 10

        while (attemptCount < maxAttempts) {
            try {
                val conversationHistory = fetcher.fetchConversationHistory(conversationId)
                fetcher.storeConversationHistory(conversationHistory, conversationId)
                return conversationHistory
            } catch (e: Exception) {
                Logger.log(
                    2,
                    "Failed to fetch conversation history: ",
                    null,
                    e,
                )
            }

            delay(2_000L)
            attemptCount += 1
        }

        return null
    }
}
