/*
 * Lets code check a row's isSeen without knowing the row's concrete type.
 */
package com.belretec.messenger.support

/** A chat row that the customer can have seen or not (for the unread marker). */
interface MessageMarker {
    val isSeen: Boolean
}
