/*
 * Lists the five card styles a card can use; nothing else is defined here.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

enum class CardType {
    ELEVATED,
    FILL_WITH_BORDER,
    FILLED,
    NO_FILL_WITH_BORDER,
    DASHED
}
