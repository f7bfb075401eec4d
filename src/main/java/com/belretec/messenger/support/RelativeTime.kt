/*
 * Types for showing how old a message is: a row that exposes a timestamp, the age buckets it is
 * described in, and the range of seconds that counts as just arrived.
 */
package com.belretec.messenger.support

/** A chat row with a UTC timestamp that RelativeTimeFormatter can show relative to now. */
interface TimestampedMessage {
    fun timestamp(): String?
}

/** How long ago a message came, as RelativeTimeFormatter words it. */
sealed class RelativeTime {
    data class Minutes(val minutes: Int) : RelativeTime()
    data class Hours(val hours: Int) : RelativeTime()
    data class TimeOfDay(val time: String) : RelativeTime()
}

/**
 * Declared outside the sealed class but still one of its subtypes, so a when over RelativeTime
 * must cover it too.
 */
object LessThanMinute : RelativeTime()

object TimestampRanges {
    /** Seconds since a message within which it counts as just come. */
    val recentRange = 0L..9L
}
