/*
 * Adds the data display section of a debug design menu to a lazy list: a header item, then one
 * linked cell per component demo. Every cell is a LinkedListItemUi whose navigation is a
 * Navigation.Direction to its destination. The caller's onEvent and imageLoader are handed
 * straight to each composable, so opening a screen is up to whoever handles the emitted events.
 */
package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.lazy.LazyListScope
import com.belretec.messenger.support.CardScreenDestination
import com.belretec.messenger.support.ChipScreenDestination
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.PillScreenDestination
import com.belretec.messenger.support.SectionHeaderScreenDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.feature.debug.itemWithDivider

/**
 * Emits seven list items in a fixed order; the header receives only imageLoader, while every cell
 * also receives onEvent.
 */
fun LazyListScope.designDataDisplay(onEvent: (UiEvent) -> Unit, imageLoader: ImageLoader) {
    item {
        /* Header */
        ListHeader(
            item = BlockItemUi.ListHeaderUi(
                title = "Data display"
            ),
            imageLoader = imageLoader
        )
    }

    // The first cell after the header goes through plain item, while each later cell goes through
    // itemWithDivider.
    item {
        /* Card */
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "card",
                title = "Card",
                navigation = Navigation.Direction(CardScreenDestination)
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }

    // Each cell has its own id string, and only the id, title and destination differ between these
    // blocks, so another demo screen is added by copying one block with a fresh id.
    itemWithDivider {
        /* Chips */
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "chips",
                title = "Choice chips",
                navigation = Navigation.Direction(ChipScreenDestination)
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }

    itemWithDivider {
        /* Filter chips */
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "filter chips",
                title = "Filter chips",
                navigation = Navigation.Direction(FilterChipScreenDestination)
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }

    itemWithDivider {
        /* Pill */
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "pill",
                title = "Pill",
                navigation = Navigation.Direction(PillScreenDestination)
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }

    itemWithDivider {
        /* Divider */
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "divider",
                title = "Divider",
                navigation = Navigation.Direction(DividerScreenDestination)
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }

    // This id uses an underscore where the filter chips id uses a space; ids are compared as plain
    // strings, so the form is free as long as each stays distinct.
    itemWithDivider {
        /* Section header */
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "section_header",
                title = "Section header",
                navigation = Navigation.Direction(SectionHeaderScreenDestination)
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }
}
