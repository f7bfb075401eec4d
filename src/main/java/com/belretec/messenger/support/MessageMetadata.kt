/*
 * Holds an immutable message id, timestamp, sequence number and progress value.
 */
package com.belretec.messenger.support

public class MessageMetadata(
        val messageId: String,
        val timestamp: Long,
        val sequence: Int,
        val progress: Float
)
