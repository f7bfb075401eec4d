/*
 * A list item pairing raw text entries, empty by default yet nullable, with an optional link that
 * defaults to null.
 */
package no.norsatix.tienda.core.ui.model.sanity

import no.norsatix.tienda.api.model.sanity.Raw
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class CtaBlockUi(
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
    val textRaw: List<Raw>? = emptyList(),
    val link: CtaLinkUi? = null
) : GenericListItem
