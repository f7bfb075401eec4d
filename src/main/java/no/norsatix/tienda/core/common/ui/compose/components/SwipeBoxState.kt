/*
 * Two rest positions of a swipe row: closed or actions uncovered.
 */
package no.norsatix.tienda.core.common.ui.compose.components

enum class SwipeBoxState { Start, End }
