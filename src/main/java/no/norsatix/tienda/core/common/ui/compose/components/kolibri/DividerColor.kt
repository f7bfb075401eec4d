/*
 * Picks a divider's tint: the default one or a subdued one.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

enum class DividerColor {
    DEFAULT,
    SUBDUED,
}
