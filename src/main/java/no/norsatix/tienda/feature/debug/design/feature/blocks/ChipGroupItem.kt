/*
 * Renders the "Chip group" row of the design-block debug list. A constant LinkedListItemUi with
 * Navigation.Unknown and a neutral, extra-small pill is handed to CellLinkedItem, together with
 * the injected image loader and the onEvent callback. Any UiEvent the cell raises therefore
 * reaches the caller's handler.
 */
package no.norsatix.tienda.feature.debug.design.feature.blocks

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

class ChipGroupItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // The id "chip-group" differs from the ids of every other block row in this package.
        val uiData = LinkedListItemUi(
            title = "Chip group",
            navigation = Navigation.Unknown(),
            id = "chip-group",
            pill = PillUi("TODO", variant = KPillVariant.Neutral, size = KPillSize.ExtraSmall),
        )

        CellLinkedItem(uiData, imageLoader, onEvent)
    }
}
