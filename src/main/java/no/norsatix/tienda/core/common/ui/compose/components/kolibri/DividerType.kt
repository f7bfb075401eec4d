/*
 * Picks a divider's line style: the default one or dashed.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

enum class DividerType {
    DEFAULT,
    DASHED,
}
