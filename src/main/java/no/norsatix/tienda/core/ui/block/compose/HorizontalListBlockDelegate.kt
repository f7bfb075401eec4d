/*
 * Renders a horizontally scrolling block made of an optional title, a lazy row of mixed items, and
 * an optional action button below the row. HorizontalListBlock builds the outer column and hands
 * each row entry to ItemContent, which picks a component from the entry's runtime type. The image
 * loader, analytics helper and resource helper are passed down to every item unchanged. User
 * actions travel back up through the single onEvent callback, and navigation targets are wrapped
 * in Navigate before they are sent.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.Spacing
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KBanner
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KChip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.KListItemInCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTileLarge
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.verticalShadow
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.KolibriListItem
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.recipe.model.ChoiceChipUiItem
import org.koin.compose.koinInject

/**
 * The helper parameters default to koinInject(), so callers only pass them to override the
 * injected instances.
 */
@Composable
fun HorizontalListBlock(
    item: BlockItemUi.HorizontalListBlockUi,
    spacing: Dp = Spacing.Large,
    imageLoader: ImageLoader = koinInject(),
    analyticsHelper: AnalyticsHelper = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
    onEvent: (AssortmentEvent) -> Unit = {},
) {
    // Padding comes after background in the modifier chain, so the coloured, shadowed area
    // includes the vertical padding. Both branches apply topPadding above and below the block.
    val blockModifier = if (item.hasBackground) {
        Modifier
            .verticalShadow()
            .background(
                TiendaTheme.semanticColors.complementary.bold,
                RectangleShape,
            )
            .padding(vertical = item.topPadding)
    } else {
        Modifier.padding(vertical = item.topPadding)
    }

    Column(
        modifier = blockModifier.fillMaxWidth(),
    ) {
        // With an empty title, both the text and the spacer are skipped, so the row sits directly
        // under the block's padding.
        if (item.title.isNotEmpty()) {
            Text(
                item.title,
                modifier = Modifier.padding(start = Spacing.Normal, end = Spacing.Normal),
                style = TiendaTheme.typography.headline6.copy(fontWeight = FontWeight.Bold),
            )

            CellSpacer(spacing)
        }

        // contentPadding insets the first and last items by Spacing.Normal while the row can still
        // scroll to the screen edges. The gaps between items come from item.horizontalSpace.
        LazyRow(
            contentPadding = PaddingValues(horizontal = Spacing.Normal),
            horizontalArrangement = Arrangement.spacedBy(item.horizontalSpace),
        ) {
            items(item.items) {
                ItemContent(
                    item = it,
                    imageLoader = imageLoader,
                    resourceHelper = resourceHelper,
                    analyticsHelper = analyticsHelper,
                    onEvent = onEvent,
                )
            }
        }

        // Only an ActionButton shows a button, and any other BlockButtonUi value shows none. A
        // click sends the button's navigation wrapped in Navigate through onEvent.
        if (item.button is BlockButtonUi.ActionButton) {
            TiendaSecondaryButton(
                text = (item.button as BlockButtonUi.ActionButton).title,
                onClick = { onEvent(Navigate((item.button as BlockButtonUi.ActionButton).navigation)) },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .padding(
                        start = Spacing.Normal,
                        top = Spacing.XXSmall,
                        end = Spacing.Normal,
                    ),
            )
        }
    }
}

/**
 * Chooses the composable for one row entry by its runtime type. The LazyItemScope receiver means
 * it can only be called from inside a lazy list's item content.
 */
@Composable
internal fun LazyItemScope.ItemContent(
    item: GenericListItem,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    analyticsHelper: AnalyticsHelper,
    onEvent: (AssortmentEvent) -> Unit = {},
) {
    // Branches are tried in order and the first match wins, so an item of more than one of these
    // types gets the earliest branch. Types with no branch draw nothing.
    when (item) {
        is KolibriListItem -> {
            KListItemInCard(
                item = item,
                resourceHelper = resourceHelper,
                onEvent = onEvent,
            )
        }
        is ProductListItem -> {
            KProductTileLarge(
                productItem = item,
                imageLoader = imageLoader,
                resourceHelper = resourceHelper,
                onEvent = onEvent,
            )
        }
        is BlockItemUi.BannerItemUi -> {
            // The banner reports a navigation target, and that target is wrapped in Navigate so it
            // reaches the caller the same way the button's click does.
            KBanner(
                item = item,
                onNavigate = { onEvent(Navigate(it)) },
                analyticsHelper = analyticsHelper,
                imageLoader = imageLoader,
                resourceHelper = resourceHelper,
                modifier = Modifier,
            )
        }
        is ChoiceChipUiItem -> {
            // The chip has no resource or analytics helper passed to it; it gets only the image
            // loader and the event callback.
            KChip(
                item = item,
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        }
        else -> Unit
    }
}
