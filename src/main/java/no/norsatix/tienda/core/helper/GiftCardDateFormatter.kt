/*
 * Configures the base date formatter to show the year, without short month formatting.
 */
package no.norsatix.tienda.core.helper

class GiftCardDateFormatter : TiendaDateFormatter() {
    override val showYear = true
    override val useShortMonthFormatting: Boolean = false
}
