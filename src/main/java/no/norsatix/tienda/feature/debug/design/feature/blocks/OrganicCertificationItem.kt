/*
 * Renders the "Organic certification" row of the design-block debug list as a CellLinkedItem. The
 * row is built from a constant LinkedListItemUi with Navigation.Unknown and a neutral, extra-small
 * pill. The injected image loader and onEvent callback pass straight to the cell.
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

class OrganicCertificationItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // Unlike the other rows, the id "organic-certification-logo-and-id" is not simply the
        // kebab-case form of the title.
        val uiData = LinkedListItemUi(
            title = "Organic certification",
            navigation = Navigation.Unknown(),
            id = "organic-certification-logo-and-id",
            pill = PillUi("TODO", variant = KPillVariant.Neutral, size = KPillSize.ExtraSmall),
        )

        CellLinkedItem(uiData, imageLoader, onEvent)
    }
}
