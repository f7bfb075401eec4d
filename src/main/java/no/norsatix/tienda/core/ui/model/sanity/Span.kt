/*
 * A text run with marks; link has no default, so pass null explicitly.
 */
package no.norsatix.tienda.core.ui.model.sanity

data class Span(
    val text: String,
    val marks: List<String> = emptyList(),
    val link: Link?
)
