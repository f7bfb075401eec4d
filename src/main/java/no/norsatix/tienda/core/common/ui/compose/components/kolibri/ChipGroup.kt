/*
 * Shows a chips group block as a horizontally scrolling row with one KChip per entry in its chips
 * list. Edge padding and gaps between chips come from SpacingTokens. When shimmer is true, every
 * chip gets a shimmer effect in the secondary background colour. Chip events go to onEvent
 * unchanged. The caller can pass a LazyListState to read or restore the scroll position.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.simpleShimmerEffect

@Composable
fun ChipGroup(
    item: BlockItemUi.ChipsGroupItemUi,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    shimmer: Boolean = false,
    onEvent: (AssortmentEvent) -> Unit
) {
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(horizontal = SpacingTokens.edgePadding),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.itemGap)
    ) {
        // The row's contents are built in a separate LazyListScope extension, which keeps the
        // LazyRow call limited to layout settings.
        populateChipRow(item, shimmer, onEvent)
    }
}

private fun LazyListScope.populateChipRow(
    ui: BlockItemUi.ChipsGroupItemUi,
    shimmer: Boolean,
    onEvent: (AssortmentEvent) -> Unit
) {
    // No key is given, so chips are tracked by their position in the list.
    items(ui.chips) { item ->
        KChip(
            item = item,
            modifier = Modifier.underCondition(
                condition = shimmer,
                modifier = {
                    simpleShimmerEffect(
                        color = TiendaTheme.getSemanticColors().background.secondary
                    )
                }
            ),
            onEvent = onEvent
        )
    }
}
