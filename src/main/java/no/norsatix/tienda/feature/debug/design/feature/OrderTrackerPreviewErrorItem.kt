/*
 * Wraps OrderTrackerErrorCardContent in a horizontally padded KCard, with a CellSpacer placed
 * before the card. Together they form one lazy-list item, usable only inside a lazy list item
 * block because the receiver is LazyItemScope.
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
private fun LazyItemScope.OrderTrackerPreviewErrorItem() {
    // The spacer comes before the card, so it sets this card apart from the previous item.
    CellSpacer()
    KCard(
        modifier = Modifier.padding(horizontal = SpacingScale.e),
    ) {
        OrderTrackerErrorCardContent()
    }
}
