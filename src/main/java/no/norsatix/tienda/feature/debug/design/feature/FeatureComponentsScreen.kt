/*
 * Builds a debug screen that lists entries for previewing feature components.
 * FeatureComponentsScreen sets the system UI colors and stacks a toolbar above the list. The list
 * is built in FeatureComponentsScreenContent and buildContentItems. A single onEvent handler,
 * created from the navigator, is passed unchanged to every row. Two rows are built inline here,
 * each carrying a Navigation.Direction: one for the block list preview and one for slot
 * reservation.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.BlockListPreviewDestination
import com.belretec.messenger.support.ReserveSlotScreen
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.debug.itemWithDivider
import org.koin.compose.koinInject

@Composable
fun FeatureComponentsScreen(destinationsNavigator: DestinationsNavigator) {
    // Built once per composition from the navigator, then shared by every row below, so all row
    // events go through this one handler.
    val onEvent = listEventHandler(destinationsNavigator)

    SystemUiColors()

    Column {
        TiendaToolBarWithBackButton(
            onBackPress = destinationsNavigator::popBackStack,
            backgroundColor = TiendaTheme.semanticColors.background.primary
        )

        // Must be called inside this Column because the content is a ColumnScope extension and
        // relies on Modifier.weight.
        FeatureComponentsScreenContent(onEvent)
    }
}

@Composable
internal fun ColumnScope.FeatureComponentsScreenContent(
    onEvent: (AssortmentEvent) -> Unit,
    imageLoader: ImageLoader = koinInject()
) {
    // weight(1f) gives the list the height left over under the toolbar, so the list scrolls inside
    // that space.
    LazyColumn(modifier = Modifier.weight(1f)) {
        buildContentItems(onEvent, imageLoader)
    }
}

/**
 * Items appear in the order they are added here: the header, the blocks row, then the rows added
 * with itemWithDivider.
 */
private fun LazyListScope.buildContentItems(
    onEvent: (AssortmentEvent) -> Unit,
    imageLoader: ImageLoader
) {
    item {
        FeatureComponentsHeader()
    }

    // This row is added with item rather than itemWithDivider, unlike every row after it.
    item {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "blocks",
                title = "Blocks",
                navigation = Navigation.Direction(BlockListPreviewDestination)
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }

    // Each numbered helper gets the same loader and handler. The numbering resumes at 11 after the
    // inline slot reservation row, so that row fills slot 10 in the sequence.
    itemWithDivider { FeatureComponentsContentItem2(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem3(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem4(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem5(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem6(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem7(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem8(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem9(imageLoader, onEvent) }

    itemWithDivider {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "slot_reservation",
                title = "Slot reservation",
                navigation = Navigation.Direction(ReserveSlotScreen.invoke(isPreview = true, isFullScreen = false))
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }

    // Rows 11 to 28 follow the same pattern. To add a row, append another itemWithDivider call at
    // the end.
    itemWithDivider { FeatureComponentsContentItem11(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem12(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem13(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem14(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem15(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem16(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem17(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem18(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem19(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem20(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem21(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem22(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem23(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem24(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem25(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem26(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem27(imageLoader, onEvent) }
    itemWithDivider { FeatureComponentsContentItem28(imageLoader, onEvent) }
}
