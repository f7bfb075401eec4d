package no.norsatix.tienda.feature.authentication.model.cell

import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * The sign-up flow's Previous and Next buttons under a page; a null title hides that button.
 */
data class AuthButtonModel(
    val previousTitle: String?,
    val nextTitle: String?,
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
