/*
 * Renders the "Button" row of the design-block debug list. It builds a fixed LinkedListItemUi and
 * passes it, with the injected image loader and event handler, to CellLinkedItem. Rows that open a
 * BlocksDebugScreenDestination use a Direction; this one instead uses Navigation.Unknown and
 * carries a neutral, extra-small pill.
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

class ButtonItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // The model is a plain local rather than a remembered value, so each recomposition builds
        // it again with the same constant values.
        val uiData = LinkedListItemUi(
            title = "Button",
            navigation = Navigation.Unknown(),
            id = "button",
            pill = PillUi("TODO", variant = KPillVariant.Neutral, size = KPillSize.ExtraSmall),
        )

        CellLinkedItem(uiData, imageLoader, onEvent)
    }
}
