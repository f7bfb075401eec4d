/*
 * Formats epoch milliseconds with a SimpleDateFormat cached per pattern and locale.
 */
package com.belretec.messenger.support

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats timestamps by pattern, keeping one formatter per pattern and locale in the caller's cache. */
object TimeFormatting {
    fun format(time: Long, pattern: String, locale: Locale, cache: MutableMap<Any?, Any?>): String {
        // The cache key is the (pattern, locale) pair; a value under that key that is not a
        // SimpleDateFormat fails the cast.
        val formatter = cache.getOrPut(pattern to locale) { SimpleDateFormat(pattern, locale) } as SimpleDateFormat
        return formatter.format(Date(time))
    }
}
