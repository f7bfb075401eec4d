/*
 * Lists three shadow placements as enum constants: Top, Bottom and Complete.
 */
package no.norsatix.tienda.core.common.ui.compose.model

enum class ComposeShadow {
    Top,
    Bottom,
    Complete
}
