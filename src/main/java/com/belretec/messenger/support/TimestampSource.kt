/*
 * Each call returns a fresh random UUID in its canonical 36-character string form.
 */
package com.belretec.messenger.support

import java.util.UUID

/** Ids for events the SDK builds itself. */
object TimestampSource {
    @JvmStatic
    fun generateId(): String = UUID.randomUUID().toString()
}
