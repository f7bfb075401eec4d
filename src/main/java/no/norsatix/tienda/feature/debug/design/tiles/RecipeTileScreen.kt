/*
 * Builds a debug screen that shows the recipe tile samples from RecipeTilePreviewParameter in a
 * lazy list inside ComposeToolbarListBase. Every sample is shown first at full width. After that,
 * the first sample not marked full width is shown twice in one row. All tile events are ignored,
 * and images and resources come from the preview helpers.
 */
package no.norsatix.tienda.feature.debug.design.tiles

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile.KRecipeTile
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile.RecipeTilePreviewParameter
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

/**
 * The navigator is only forwarded to ComposeToolbarListBase; this function does not navigate by
 * itself.
 */
@Composable
fun RecipeTileScreen(navigator: DestinationsNavigator) {
    // Each sample is copied with isFullWidth = true, so the first section is full width whatever
    // the sample's own flag says. The paired row later uses a sample's original flag, found by a
    // fresh lookup in a new RecipeTilePreviewParameter.
    ComposeToolbarListBase(
        toolbarTitle = { "RecipeTile" },
        backgroundColor = TiendaTheme.semanticColors.background.primary,
        resourceHelper = previewResourceHelper(),
        destinationsNavigator = navigator,
        listContent = {
            val items = RecipeTilePreviewParameter()
                .values
                .toList()

            items(items) { item ->
                KRecipeTile(
                    item = item.copy(isFullWidth = true),
                    modifier = Modifier.padding(16.dp),
                    imageLoader = previewImageLoader(),
                    resourceHelper = previewResourceHelper(),
                    onEvent = { },
                )
            }

            // Show the first non-full-width tile twice, side by side
            val singleColumnRecipeTiles = RecipeTilePreviewParameter().values.firstOrNull { it.isFullWidth.not() }
            singleColumnRecipeTiles?.let { recipeTile ->
                item {
                    // If no sample has isFullWidth false, the lookup returns null and this row
                    // item is never added.
                    Row {
                        // Weight 1f on both tiles splits the row width evenly. For example, each
                        // tile gets half of a 360dp row before tilePadding.
                        KRecipeTile(
                            item = recipeTile,
                            modifier = Modifier
                                .weight(weight = 1f, fill = true)
                                .padding(SpacingTokens.tilePadding),
                            imageLoader = previewImageLoader(),
                            resourceHelper = previewResourceHelper(),
                            type = CardType.FILL_WITH_BORDER,
                            onEvent = { },
                        )

                        // This tile repeats the same sample and settings as its neighbour to show
                        // the two-column layout.
                        KRecipeTile(
                            item = recipeTile,
                            modifier = Modifier
                                .weight(weight = 1f, fill = true)
                                .padding(SpacingTokens.tilePadding),
                            imageLoader = previewImageLoader(),
                            resourceHelper = previewResourceHelper(),
                            type = CardType.FILL_WITH_BORDER,
                            onEvent = { },
                        )
                    }
                }
            }
        }
    )
}
