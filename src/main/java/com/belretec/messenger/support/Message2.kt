/*
 * Wraps a single message string, and toString labels it as Message.
 */
package com.belretec.messenger.support

data class Message2(
    val message: String,
) {
    override fun toString(): String = "Message(message=$message)"
}
