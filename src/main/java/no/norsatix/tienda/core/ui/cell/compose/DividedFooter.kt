package no.norsatix.tienda.core.ui.cell.compose

import com.belretec.messenger.support.Nk2
import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * The alignment defaults to Nk2.e when a caller gives none.
 */
data class DividedFooter(
    override val title: String,
    override val requestAccessibilityFocus: Boolean = false,
    val textAlign: Nk2 = Nk2.e,
) : GenericListItem
