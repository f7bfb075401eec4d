/*
 * Shows the block catalogue screen: a toolbar with a back button above a lazy list with one row
 * per block type. The screen builds a single event handler from the navigator. The content
 * function hands that handler, together with an ImageLoader, to every row object at construction.
 * Rows are drawn in the order listed, each constructed inside its item lambda and invoked with
 * that item's LazyItemScope.
 */
package no.norsatix.tienda.feature.debug.design.feature.blocks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.debug.itemWithDivider
import org.koin.compose.koinInject

/**
 * Catalogue of the block types: one row per block, each opening BlocksDebugScreen with the block's
 * sample JSON (rows without a sample open nothing).
 */
@Composable
fun BlockListPreviewScreen(destinationsNavigator: DestinationsNavigator) {
    // One handler built from the navigator serves all rows, so every row reports to
    // listEventHandler's result.
    val onEvent = listEventHandler(destinationsNavigator)

    SystemUiColors()

    Column {
        // A back press pops this screen off the stack. The toolbar background uses the theme's
        // primary background colour.
        TiendaToolBarWithBackButton(
            onBackPress = destinationsNavigator::popBackStack,
            backgroundColor = TiendaTheme.semanticColors.background.primary
        )

        BlockListScreenContent(onEvent)
    }
}

/**
 * The ImageLoader comes from Koin unless one is passed in (the preview passes its own).
 */
@Composable
internal fun ColumnScope.BlockListScreenContent(
    onEvent: (AssortmentEvent) -> Unit,
    imageLoader: ImageLoader = koinInject()
) {
    // weight(1f) makes the list take the Column height left under the toolbar, which is why this
    // function must be called from a ColumnScope.
    LazyColumn(modifier = Modifier.weight(1f)) {
        // The first item draws a stored composable lambda, not a row class, and gets neither the
        // loader nor the handler.
        item(content = ComposableSingletonsBlockListPreviewScreenKt.lambda1)
        // Banner is added with item; every row after it is added with itemWithDivider.
        item { BannerItem(imageLoader, onEvent).invoke(this) }
        // Each row object is created anew whenever its item composes and receives the item's scope
        // through invoke(this). The order of these calls is the order on screen.
        itemWithDivider { BannerListItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { BlockListAlertRow(imageLoader, onEvent).invoke(this) }
        itemWithDivider { BlockListArticleTextRow(imageLoader, onEvent).invoke(this) }
        itemWithDivider { BlockListDiscoverCategoriesRow(imageLoader, onEvent).invoke(this) }
        itemWithDivider { BlockListImagePageHeaderRow(imageLoader, onEvent).invoke(this) }
        itemWithDivider { BlockListInjectedHtmlRow(imageLoader, onEvent).invoke(this) }
        itemWithDivider { BlockListProductGridRow(imageLoader, onEvent).invoke(this) }
        itemWithDivider { BlockListSeparatorImageRow(imageLoader, onEvent).invoke(this) }
        itemWithDivider { BlockListStaplesFeedRow(imageLoader, onEvent).invoke(this) }
        itemWithDivider { BlockListVideoRow(imageLoader, onEvent).invoke(this) }
        itemWithDivider { ButtonItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { CategoryBannerItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { ChipGroupItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { ConfirmedSelectionItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { FlexibleGridItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { GenericTextItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { HorizontalProductListsItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { InfoActionItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { InfoModalSectionItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { LandingPagePrimaryItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { LinkListItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { ListBlockItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { OrderGridItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { OrderTrackerCardItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { OrderTrackerCardV3Item(imageLoader, onEvent).invoke(this) }
        itemWithDivider { OrganicCertificationItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { RecipeSuggestionsItem(imageLoader, onEvent).invoke(this) }
        itemWithDivider { RowCarouselBlockItem(imageLoader, onEvent).invoke(this) }
        // This is the last row in the list. A new block row goes in as a further itemWithDivider
        // call with the same two arguments.
        itemWithDivider { SlotSelectorForNewUsersItem(imageLoader, onEvent).invoke(this) }
    }
}
