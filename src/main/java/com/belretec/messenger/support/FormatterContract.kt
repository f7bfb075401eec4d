/*
 * A single formatting contract in which both the time and the result may be null.
 */
package com.belretec.messenger.support

import java.util.Locale

/** Formats a timestamp for a locale, in its short or extended form. */
interface FormatterContract {
    fun format(time: Long?, locale: Locale, shouldUseExtendedTimestamp: Boolean): String?
}
