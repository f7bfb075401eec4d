/*
 * List row model for the version entry; the title defaults to null and the row never takes
 * accessibility focus.
 */
package no.norsatix.tienda.feature.profile.ui

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class VersionUi(
    override val title: String? = null
) : GenericListItem {
    override val requestAccessibilityFocus: Boolean = false
}
