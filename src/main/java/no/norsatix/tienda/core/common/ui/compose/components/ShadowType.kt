/*
 * Chooses which end of the shadow strip carries the shadow colour.
 */
package no.norsatix.tienda.core.common.ui.compose.components

internal enum class ShadowType {
    Upwards,
    Downwards,
}
