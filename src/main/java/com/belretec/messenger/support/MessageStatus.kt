/*
 * A sealed hierarchy, so status handling can be exhaustive. The data classes carry a display
 * string, while the two objects carry none.
 */
package com.belretec.messenger.support

/**
 * Delivery state of a message the customer sent, as its row shows it; [text] fields are the
 * timestamps shown beside the status.
 */
sealed class MessageStatus {
    /**
     * Like the other data classes, Sent and Failed compare equal by their text.
     */
    data class Sent(val text: String) : MessageStatus()
    data class Failed(val text: String) : MessageStatus()
    /** On its way (status "sending"). */
    data class Journeying(val text: String) : MessageStatus()
    /** Seen by the agent (status "seen"). */
    data class Hand(val text: String) : MessageStatus()
}

/** Delivered, with no time to show. */
object DefaultMessageStatus : MessageStatus()

/** Not sent yet: the row shows a progress bar. */
object NoneMessageStatus : MessageStatus()
