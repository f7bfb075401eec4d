/*
 * Holds the outcome of loading conversations: either three lists or an error reason, each with
 * hand-written equality, hashing and text.
 */
package com.belretec.messenger.support

sealed class LoadResult {
    class Success(val openConversations: List<Conversation>, val previousConversations: List<Conversation>, val bulletinBoard: List<BulletBoard>) : LoadResult() {
        /**
         * The hash mixes the open list's hash times 31 with the previous list through
         * HashUtil.combine, then adds the bulletin board hash.
         */
        override fun hashCode(): Int = HashUtil.combine(openConversations.hashCode() * 31, previousConversations) + bulletinBoard.hashCode()

        override fun toString(): String = "Success(openConversations=$openConversations, previousConversations=$previousConversations, bulletinBoard=$bulletinBoard)"

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is Success -> false
            openConversations != other.openConversations -> false
            previousConversations != other.previousConversations -> false
            bulletinBoard != other.bulletinBoard -> false
            else -> true
        }
    }

    class Error(val reason: ErrorReason) : LoadResult() {
        override fun toString(): String = "Error(reason=$reason)"

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is Error -> false
            // Reasons are compared by identity, so two errors are equal only when they share the
            // same reason instance.
            reason !== other.reason -> false
            else -> true
        }

        override fun hashCode() = reason.hashCode()
    }
}
