/*
 * A paragraph's required, non-null list of Span children, with no default.
 */
package no.norsatix.tienda.core.ui.model.sanity

data class Paragraph(
    val childSpans: List<Span>
)
