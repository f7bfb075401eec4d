/*
 * Enumerates five button variants; the enum itself carries no data or behavior.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

enum class KButtonType {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    CRITICAL,
    CRITICAL_SECONDARY,
}
