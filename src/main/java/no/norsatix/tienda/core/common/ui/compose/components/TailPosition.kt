/*
 * Names two placements for a tail: top right or bottom center.
 */
package no.norsatix.tienda.core.common.ui.compose.components

enum class TailPosition { TopRight, BottomCenter }
