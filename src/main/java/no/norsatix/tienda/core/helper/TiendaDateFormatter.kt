/*
 * Turns an ISO-8601 instant string into a localized expiry date with the day and the month name.
 * Subclasses choose short or full month names and whether the year is appended. Any
 * DateTimeException during parsing or formatting is logged and gives null.
 */
package no.norsatix.tienda.core.helper

import timber.log.Timber
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

abstract class TiendaDateFormatter {
    abstract val showYear: Boolean

    abstract val useShortMonthFormatting: Boolean

    fun formatExpiryDate(instantString: String, resourceHelper: ResourceHelper): String? =
        formatExpiryDate(instantString, resourceHelper.locale, ZoneId.systemDefault())

    fun formatExpiryDate(
        instantString: String,
        locale: Locale,
        zoneId: ZoneId
    ): String? = try {
        // Requires the ISO instant form ending in `Z` or an offset. Other text throws
        // DateTimeParseException, which the catch below handles.
        val instant = Instant.parse(instantString)
        val expiryDate = LocalDateTime.ofInstant(instant, zoneId)
        val formatter = if (useShortMonthFormatting) {
            DateTimeFormatter.ofPattern("MMM", locale)
        } else {
            DateTimeFormatter.ofPattern("MMMM", locale)
        }

        // Removes the periods some locales add to abbreviated month names.
        val month = formatter.format(expiryDate).replace(".", "")
        val dayOfMonth = expiryDate.dayOfMonth.toString()
        // For Norwegian locales the day is followed by a dot, giving "5. <month>" instead of "5
        // <month>".
        val dateText = if (locale.isNorwegian()) {
            "$dayOfMonth. $month"
        } else {
            "$dayOfMonth $month"
        }

        if (showYear) {
            val year = DateTimeFormatter.ofPattern("yyyy", locale)
                .format(expiryDate)
            "$dateText $year"
        } else {
            dateText
        }
    } catch (e: DateTimeException) {
        Timber.e(e)
        null
    }
}
