/*
 * Wraps a single item in an elevated card sized for use as a row of a lazy list. Because it
 * extends LazyItemScope, it can only be called from inside a lazy list item block. The event
 * callback defaults to ignoring events.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.product.KolibriListItem

/**
 * Composable to display list item inside a card
 */
@Composable
fun LazyItemScope.KListItemInCard(
    item: KolibriListItem,
    resourceHelper: ResourceHelper,
    contentPadding: PaddingValues = PaddingValues(bottom = SpacingScale.c),
    onEvent: (UiEvent) -> Unit = {}
) {
    // Full-width items take the whole parent width and others take 0.9 of it, so in a 400 dp wide
    // list the card would be 360 dp.
    val maxCardWidth = if (item.fullWidth) 1f else 0.9f
    // The width fraction is taken against the lazy list's parent, and contentPadding (only bottom
    // spacing by default) is applied after it.
    KCard(
        modifier = Modifier
            .fillParentMaxWidth(maxCardWidth)
            .padding(contentPadding),
        type = CardType.ELEVATED,
        content = {
            CellKListItem(
                listItem = item,
                resourceHelper = resourceHelper,
                onEvent = onEvent
            )
        }
    )
}
