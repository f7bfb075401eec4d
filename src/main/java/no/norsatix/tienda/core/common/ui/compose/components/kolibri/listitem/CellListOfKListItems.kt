/*
 * Renders a list of items stacked inside one elevated card. Each item is drawn by CellKListItem
 * with the same resource helper and event callback. Consecutive rows are separated by dividers
 * indented from the start edge.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import com.belretec.messenger.support.UiEvent
import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.product.KolibriListItem

/**
 * Composable to display list of [KolibriListItem]s
 */
@Composable
fun CellListOfKListItems(
    lists: ImmutableList<KolibriListItem>,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit
) {
    // The padding sits outside the card, with equal start and end spacing but different top and
    // bottom spacing. KCard is still called for an empty list, just with no rows inside.
    KCard(
        modifier = Modifier.padding(
            start = SpacingScale.e,
            top = SpacingScale.c,
            end = SpacingScale.e,
            bottom = SpacingScale.d
        ),
        type = CardType.ELEVATED,
        content = {
            lists.forEachIndexed { index, item ->
                CellKListItem(listItem = item, resourceHelper = resourceHelper, onEvent = onEvent)
                // Divider between items, none after the last one
                if (index != lists.lastIndex) {
                    // The divider fills the card width first and is then inset at the start, so
                    // the visible line begins at SpacingScale.e and runs to the end edge.
                    KDivider(modifier = Modifier.fillMaxWidth().padding(start = SpacingScale.e))
                }
            }
        }
    )
}
