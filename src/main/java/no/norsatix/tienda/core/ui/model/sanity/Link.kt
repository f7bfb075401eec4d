package no.norsatix.tienda.core.ui.model.sanity

/**
 * The target of a linked span in a paragraph.
 */
data class Link(val url: String)
