/*
 * Formats a nullable timestamp with the long or the short pattern, chosen per call, and hands the
 * work to TimeFormatting together with this instance's cache. Equality and hashing use only the
 * key and the two patterns, so two formatters with the same settings compare equal even though
 * each holds its own cache.
 */
package com.belretec.messenger.support

import java.util.LinkedHashMap
import java.util.Locale

/**
 * Formats a timestamp with the short or the long pattern, sharing one cache across calls.
 */
class CachedTimeFormatter(
    private val key: String,
    private val shortPattern: String,
    private val longPattern: String,
) : FormatterContract {
    /**
     * One map per instance, passed to every format call; it plays no part in equals or hashCode.
     */
    private val cache = LinkedHashMap<Any?, Any?>()

    override fun format(time: Long?, locale: Locale, shouldUseExtendedTimestamp: Boolean): String? {
        if(time == null) {
            return null
        }
        val format = if (shouldUseExtendedTimestamp) longPattern else shortPattern
        return TimeFormatting.format(time, format, locale, cache)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CachedTimeFormatter) return false

        if (this.key != other.key) return false
        if (this.shortPattern != other.shortPattern) return false
        if (this.longPattern != other.longPattern) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + shortPattern.hashCode()
        result = 31 * result + longPattern.hashCode()
        return result
    }

}
