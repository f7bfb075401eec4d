/*
 * A list entry that adds vertical space of the given height, with no title and no accessibility
 * focus.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.ui.unit.Dp
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class SpacerItem(val height: Dp): GenericListItem {
    override val title: String?
        get() = null

    override val requestAccessibilityFocus: Boolean
        get() = false
}
