package no.norsatix.tienda.core.ui.model.sanity

import com.belretec.messenger.support.LinkTarget

/**
 * Both fields are required, so a link cannot exist without display text and a target.
 */
data class CtaLinkUi(
    val displayText: String,
    val link: LinkTarget,
)
