/*
 * Carries a header list item whose heading is required while ingress, image URL and link stay
 * optional.
 */
package no.norsatix.tienda.core.ui.model.sanity

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class SanityHeaderUi(
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,

    val heading: String,
    val ingress: String? = null,
    val imageUrl: String? = null,
    val ctaLink: CtaLinkUi? = null
) : GenericListItem
