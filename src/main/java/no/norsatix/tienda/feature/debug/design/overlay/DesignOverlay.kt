/*
 * Adds an "Overlay" section to a lazy list: a header row, then two linked rows. The first row
 * navigates to the tooltip demo destination. The second row carries an extra-small neutral pill
 * and has a Navigation.Unknown target. Both rows receive the caller's onEvent callback, and all
 * three rows share the same imageLoader.
 */
package no.norsatix.tienda.feature.debug.design.overlay

import androidx.compose.foundation.lazy.LazyListScope
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.TooltipScreenDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.feature.debug.itemWithDivider

/**
 * Extension on LazyListScope, so it only appends items and must be called from inside a lazy
 * list's content block.
 */
internal fun LazyListScope.designOverlay(
    onEvent: (AssortmentEvent) -> Unit,
    imageLoader: ImageLoader,
) {
    item {
        ListHeader(
            item = BlockItemUi.ListHeaderUi(title = "Overlay"),
            imageLoader = imageLoader,
        )
    }

    // The id "tooltip" and Navigation.Direction(TooltipScreenDestination) tie this row to the
    // screen defined in TooltipScreen.
    item {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "tooltip",
                title = "Tooltip",
                navigation = Navigation.Direction(TooltipScreenDestination),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }

    // Unlike the rows above, the last row of the section goes through itemWithDivider rather than
    // item.
    itemWithDivider {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "popover",
                title = "Popover",
                pill = PillUi(
                    label = "TODO",
                    variant = KPillVariant.Neutral,
                    size = KPillSize.ExtraSmall,
                ),
                navigation = Navigation.Unknown(),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
