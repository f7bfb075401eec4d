package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.ui.text.style.TextAlign
import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * The alignment defaults to TextAlign.Center when a caller gives none.
 */
data class DividedFooter(
    override val title: String,
    override val requestAccessibilityFocus: Boolean = false,
    val textAlign: TextAlign = TextAlign.Center,
) : GenericListItem
