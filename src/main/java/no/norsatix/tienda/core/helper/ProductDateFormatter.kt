/*
 * Overrides the base formatter's flags: year hidden, short month formatting turned on.
 */
package no.norsatix.tienda.core.helper

class ProductDateFormatter : TiendaDateFormatter() {
    override val showYear = false
    override val useShortMonthFormatting = true
}
