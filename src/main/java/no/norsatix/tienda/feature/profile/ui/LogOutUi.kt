/*
 * List row model for the log-out entry, which never requests accessibility focus.
 */
package no.norsatix.tienda.feature.profile.ui

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class LogOutUi(
    override val title: String?
) : GenericListItem {
    override val requestAccessibilityFocus: Boolean = false
}
