/*
 * Draws the footer of a list, with an optional secondary button and a loading spinner beneath it.
 * A local loading flag starts from the item and turns on when a LoadMore button is tapped. While
 * it is on, the button is disabled and the spinner shows, so repeated taps cannot request more
 * than once. The flag is only reset by a new item arriving, so the caller must supply one once
 * loading ends.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.CircularProgressLoading
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.model.ComposeShadow
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.extensions.verticalShadow
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

/**
 * For example, tapping a LoadMore button on an item with isLoadingMore false turns the spinner on
 * and disables the button until a new item replaces it.
 */
@Composable
fun ListFooter(
    item: BlockItemUi.ListFooterUi,
    modifier: Modifier = Modifier,
    onClick: (Navigation) -> Unit = {},
) {
    // Seeded from item.isLoadingMore and re-keyed on the item, so a later item resets the flag
    // while this composable stays in composition.
    var loadingMore by remember(item) { mutableStateOf(item.isLoadingMore) }
    // When hasCardBackground is set, the footer gets a bottom shadow and the secondary background
    // colour. Otherwise it has no shadow and uses the primary background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .underCondition(item.hasCardBackground) {
                verticalShadow(shadow = ComposeShadow.Bottom)
            }
            .background(
                color = if (item.hasCardBackground) {
                    TiendaTheme.semanticColors.background.secondary
                } else {
                    TiendaTheme.semanticColors.background.primary
                },
                shape = RectangleShape,
            )
            .padding(top = SpacingTokens.large),
    ) {
        // Without an ActionButton only the spinner can appear, and only when the item itself says
        // loading is under way.
        if (item.button is BlockButtonUi.ActionButton) {
            TiendaSecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = SpacingTokens.large, end = SpacingTokens.large, bottom = SpacingTokens.large),
                text = item.button.title,
                enabled = loadingMore.not(),
                onClick = {
                    if (item.button.navigation is Navigation.Action.LoadMore) {
                        // Only LoadMore sets the flag. Any other navigation is forwarded with the
                        // button left enabled and no spinner.
                        loadingMore = true
                    }
                    onClick(item.button.navigation)
                },
            )
        }
        // The spinner sits below the button inside the same padded, coloured column.
        if (loadingMore) {
            CircularProgressLoading(modifier = Modifier.fillMaxWidth())
        }
    }
}
