/*
 * A card whose title, description, link and image URL all default to null.
 */
package no.norsatix.tienda.core.ui.model.sanity

data class CardUi(
    val title: String? = null,
    val description: String? = null,
    val link: CtaLinkUi? = null,
    val imageUrl: String? = null,
)
