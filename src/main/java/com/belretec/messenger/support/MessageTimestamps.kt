/*
 * Parses the timestamp in UTC and formats it in the device's default zone and locale.
 */
package com.belretec.messenger.support

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A message's timestamp (UTC, "yyyy-MM-dd'T'HH:mm:ss.SSS" as the messenger sends it) as local time
 * in [pattern]; null when it can't be read.
 */
fun formatTimestamp(timestamp: String, pattern: String): String? = try {
    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault()).apply {
        // Without UTC, the parsed time would shift by the device's offset.
        timeZone = TimeZone.getTimeZone("UTC")
    }
    parser.parse(timestamp)?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) }
} catch (e: Exception) {
    // Any parse or pattern error, such as a timestamp without milliseconds or a bad pattern, gives
    // null.
    null
}
