/*
 * Required display text paired with a non-null LinkUi target.
 */
package no.norsatix.tienda.core.ui.model.sanity

data class CtaLinkUi(
    val displayText: String,
    val link: LinkUi,
)
