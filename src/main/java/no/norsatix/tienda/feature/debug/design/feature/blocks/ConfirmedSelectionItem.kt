/*
 * Builds one fixed row of the design-debug block list: a linked cell titled "Confirmed selection"
 * with id "confirmed-selection", a neutral extra-small pill and a Navigation.Unknown target. The
 * constructor's image loader and event callback go unchanged to CellLinkedItem, which draws the
 * row.
 */
package no.norsatix.tienda.feature.debug.design.feature.blocks

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

/**
 * Keeps only the two collaborators. All visible content is written as literals inside invoke, so
 * every instance shows the same row.
 */
internal class ConfirmedSelectionItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit
) {
    /**
     * Invoked like a function from a lazy list item block, for example
     * confirmedSelectionItem(this).
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // Changing the id or title here changes only this row.
        CellLinkedItem(
            item = LinkedListItemUi(
                title = "Confirmed selection",
                id = "confirmed-selection",
                pill = PillUi(
                    label = "TODO",
                    variant = KPillVariant.Neutral,
                    size = KPillSize.ExtraSmall
                ),
                navigation = Navigation.Unknown()
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }
}
