/*
 * Holds an embedded session's time span and impressions; the secondary constructor assigns a fresh
 * random UUID as id.
 */
package com.belretec.messenger.support

import java.util.Date
import java.util.UUID

data class IterableEmbeddedSession(
    val start: Date?,
    val end: Date?,
    val impressions: List<MessageMetadata>?,
    val id: String
) {
    constructor(start: Date?, end: Date?, impressions: List<MessageMetadata>?) :
        this(start, end, impressions, UUID.randomUUID().toString())
}
