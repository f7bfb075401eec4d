/*
 * Display text with a target restricted to the LinkUi.PageLink type.
 */
package no.norsatix.tienda.core.ui.model.sanity

data class PageLinkUi(
    val displayText: String,
    val link: LinkUi.PageLink,
)
