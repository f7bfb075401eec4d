/*
 * Gives the two icon styles for extra line info: Info and Questions.
 */
package no.norsatix.tienda.core.ui.model

enum class ExtraLineInfoIconStyle {
    Info,
    Questions,
}
