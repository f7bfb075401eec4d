/*
 * Outcome type whose only case carries a conversation or null.
 */
package com.belretec.messenger.support

sealed class ConversationOutcome {
    data class Negative(val conversation: Conversation?) : ConversationOutcome()
}
