/*
 * Turns a message timestamp into a short relative label. The message time and the current time are
 * both parsed with the same UTC pattern. The absolute gap in whole seconds picks a RelativeTime
 * case, and that case then maps to a string, a plural or a clock time. If parsing throws, the
 * failure is logged and the result is null; a null parse result or an unmatched case also gives
 * null.
 */
package com.belretec.messenger.support

import android.content.Context
import no.norsatix.tienda.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object RelativeTimeFormatter {
    fun format2(message: TimestampedMessage, context: Context): String? {
        val messageTimestamp = message.timestamp()
        val now = Date()

        // The current time is formatted to the message pattern and parsed back, so both sides go
        // through the same formatter and keep millisecond precision.
        val nowTimestamp = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            Locale.getDefault()
        ).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(now)

        val relative: RelativeTime? = try {
            Logger.debug("messageTimestamp = $messageTimestamp, now = $nowTimestamp")
            val formatter =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }

            val messageDate = formatter.parse(messageTimestamp)
            val nowDate = formatter.parse(nowTimestamp)
            if (messageDate != null && nowDate != null) {
                // The absolute value means a timestamp in the future is labelled the same as one
                // equally far in the past. For example, a 90,500 ms gap gives 90 s, which becomes
                // Minutes(1).
                val diffInMilliseconds = Math.abs(nowDate.time - messageDate.time)
                val diffInSeconds = diffInMilliseconds / 1000

                val recentRange = TimestampRanges.recentRange
                // recentRange is checked first, so any seconds inside it win over the under-60
                // case below.
                when {
                    diffInSeconds <= recentRange.last &&
                            recentRange.first <= diffInSeconds -> EmptyMarker3.instance

                    diffInSeconds < 60L -> LessThanMinute
                    diffInSeconds < 3600L -> {
                        val minutes = (diffInSeconds / 60).toInt()
                        RelativeTime.Minutes(minutes)
                    }

                    diffInSeconds < 86400L -> {
                        val hours = (diffInSeconds / 3600).toInt()
                        RelativeTime.Hours(hours)
                    }

                    else -> {
                        // Gaps of a day or more show only the clock time, formatted in the
                        // device's default time zone rather than UTC.
                        val localDateTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(messageDate)
                        RelativeTime.TimeOfDay(localDateTime)
                    }
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            Logger.log(
                2,
                "Failed to compare timestamps: messageTimestamp=$messageTimestamp nowTimestamp=$nowTimestamp",
                null,
                e
            )
            null
        }

        // Minutes and hours are passed as both the plural count and the format argument.
        return when (relative) {
            LessThanMinute -> context.getString(2131886748)
            EmptyMarker3.instance -> context.getString(2131886749)
            is RelativeTime.Minutes -> context.resources.getQuantityString(
                R.plurals.dixa_relative_time_minutes,
                relative.minutes,
                relative.minutes
            )

            is RelativeTime.Hours -> context.resources.getQuantityString(
                R.plurals.dixa_relative_time_hours,
                relative.hours,
                relative.hours
            )

            is RelativeTime.TimeOfDay -> relative.time
            else -> null
        }
    }
}
