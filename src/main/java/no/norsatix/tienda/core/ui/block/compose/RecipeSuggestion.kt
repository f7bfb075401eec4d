/*
 * Renders a recipe-suggestion block as a shadowed, colored, padded column with an optional title,
 * an optional description and up to four recipe tiles in two rows. The image loader and resource
 * helper default to Koin-injected instances. They are passed unchanged to each tile along with
 * onEvent, so tile interactions reach the caller through that callback. Any recipes after the
 * fourth are not shown.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile.KRecipeTile
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.verticalShadow
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import org.koin.compose.koinInject

@Composable
fun RecipeSuggestion(
    recipeSuggestions: BlockItemUi.RecipeSuggestionUi,
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
    onEvent: (event: UiEvent) -> Unit,
) {
    // The background comes before the padding in the modifier chain, so the colored area also
    // covers the padded space around the content.
    Column(
        modifier = Modifier
            .verticalShadow()
            .background(TiendaTheme.semanticColors.a.b)
            .padding(horizontal = SpacingScale.c, vertical = SpacingScale.e),
    ) {
        // An empty title emits no Text at all, so no padding gap is left. A title made only of
        // spaces is not empty and still renders.
        if (recipeSuggestions.title.isNotEmpty()) {
            Text(
                text = recipeSuggestions.title,
                modifier = Modifier.padding(all = SpacingScale.c),
                style = TiendaTheme.typography.i,
            )
        }

        if (recipeSuggestions.description.isNotEmpty()) {
            // The copy keeps every attribute of typography q and replaces only its color.
            Text(
                text = recipeSuggestions.description,
                modifier = Modifier.padding(all = SpacingScale.c),
                style = TiendaTheme.typography.q.copy(
                    color = TiendaTheme.semanticColors.d.b,
                ),
            )
        }

        // Up to four recipes, shown two per row
        Row(modifier = Modifier.fillMaxWidth()) {
            // getOrNull yields null for a missing index, so short lists skip tiles instead of
            // throwing. Each tile has weight 1f, so a lone tile in a row fills the whole width.
            // For example, with three recipes the first row holds two half-width tiles and the
            // second row holds one full-width tile.
            recipeSuggestions.recipes.getOrNull(0)?.let { recipe ->
                KRecipeTile(
                    item = recipe,
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(all = SpacingScale.c),
                    imageLoader = imageLoader,
                    resourceHelper = resourceHelper,
                    onEvent = onEvent,
                )
            }

            recipeSuggestions.recipes.getOrNull(1)?.let { recipe ->
                KRecipeTile(
                    item = recipe,
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(all = SpacingScale.c),
                    imageLoader = imageLoader,
                    resourceHelper = resourceHelper,
                    onEvent = onEvent,
                )
            }
        }

        // With fewer than three recipes this row still composes but has no children.
        Row(modifier = Modifier.fillMaxWidth()) {
            recipeSuggestions.recipes.getOrNull(2)?.let { recipe ->
                KRecipeTile(
                    item = recipe,
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(all = SpacingScale.c),
                    imageLoader = imageLoader,
                    resourceHelper = resourceHelper,
                    onEvent = onEvent,
                )
            }

            // Index 3 is the last one read.
            recipeSuggestions.recipes.getOrNull(3)?.let { recipe ->
                KRecipeTile(
                    item = recipe,
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(all = SpacingScale.c),
                    imageLoader = imageLoader,
                    resourceHelper = resourceHelper,
                    onEvent = onEvent,
                )
            }
        }
    }
}
