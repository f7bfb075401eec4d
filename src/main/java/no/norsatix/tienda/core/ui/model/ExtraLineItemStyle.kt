/*
 * Lists three extra-line styles, each paired with a private lowercase string key.
 */
package no.norsatix.tienda.core.ui.model

enum class ExtraLineItemStyle(private val content: String) {
    Primary("primary"),
    Secondary("secondary"),
    Header("header"),
}
