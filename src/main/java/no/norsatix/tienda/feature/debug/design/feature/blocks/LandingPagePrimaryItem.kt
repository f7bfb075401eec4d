/*
 * Renders the "Landing page primary" row of the design-block debug list. A fixed LinkedListItemUi
 * with Navigation.Unknown and a neutral, extra-small PillUi is drawn by CellLinkedItem. The cell
 * receives the injected image loader and the onEvent callback that carries its UiEvents back to
 * the caller.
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

class LandingPagePrimaryItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // Because this is an unremembered local, every recomposition creates a fresh model with
        // identical values.
        val uiData = LinkedListItemUi(
            title = "Landing page primary",
            navigation = Navigation.Unknown(),
            id = "landing-page-primary",
            pill = PillUi("TODO", variant = KPillVariant.Neutral, size = KPillSize.ExtraSmall),
        )

        CellLinkedItem(uiData, imageLoader, onEvent)
    }
}
