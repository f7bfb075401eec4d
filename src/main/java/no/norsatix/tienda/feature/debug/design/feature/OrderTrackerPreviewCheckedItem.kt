/*
 * Wraps OrderTrackerCheckedCardContent in a horizontally padded KCard, with a CellSpacer placed
 * before the card. The result is one lazy-list item, and the LazyItemScope receiver confines calls
 * to lazy list item blocks.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

@Composable
private fun LazyItemScope.OrderTrackerPreviewCheckedItem() {
    // The spacer comes first, so it separates this card from the item above it.
    CellSpacer()
    KCard(
        modifier = Modifier.padding(horizontal = SpacingScale.e),
    ) {
        OrderTrackerCheckedCardContent()
    }
}
