/*
 * A sealed set of change kinds, so a when over them is exhaustive; each case also carries the
 * row's updated message for binding.
 */
package com.belretec.messenger.support

/**
 * What changed in a chat row between two lists (the chat list's diff payload), with the row's new
 * message; rows update only the views the change touches.
 */
sealed class MessagePayload {
    /**
     * Every case must supply the new message, so a partial update can still read the rest of the
     * row's data.
     */
    abstract val message: ChatMessage

    /** A sent message's delivery state changed. */
    data class StatusChange(val status: MessageStatus, override val message: ChatMessage) : MessagePayload()

    /** A sent message's details (time, status) were shown or hidden. */
    data class DividerChange(val visible: Boolean, override val message: ChatMessage) : MessagePayload()

    /** A row that waits for an answer changed state. */
    data class StateChanged(val state: MessageState, override val message: ChatMessage) : MessagePayload()
}
