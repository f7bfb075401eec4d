/*
 * Shows a titled section whose categories sit in a two-row grid that scrolls sideways. Each
 * category card records impressions, and a tap sends a Navigate event built from the category's
 * target to the caller's onEvent. The public composable lays out the title and grid, and the
 * private grid extension adds one item per category.
 */
package no.norsatix.tienda.feature.home.ui.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belretec.messenger.support.UiEvent
import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.trackImpression
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.feature.home.model.DiscoverCategoryUi

@Composable
fun CellDiscoverCategories(
    title: String,
    categories: ImmutableList<DiscoverCategoryUi>,
    modifier: Modifier = Modifier,
    onEvent: (UiEvent) -> Unit
) {
    // The caller's modifier goes to the grid, not to this column, so it sizes and positions only
    // the scrolling grid.
    Column(
        modifier = Modifier.padding(bottom = SpacingScale.d),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(SpacingScale.d)
    ) {
        Text(
            modifier = Modifier.padding(start = SpacingScale.e),
            text = title,
            style = TiendaTheme.typography.h1
        )

        // With two fixed rows inside the 150 dp height, each row gets half of what is left after
        // the row spacing.
        LazyHorizontalGrid(
            modifier = modifier
                .height(150.dp) // fixed height for the two-row grid
                .fillMaxWidth(),
            rows = GridCells.Fixed(2),
            horizontalArrangement = Arrangement.spacedBy(SpacingScale.c),
            verticalArrangement = Arrangement.spacedBy(SpacingScale.c),
            contentPadding = PaddingValues(horizontal = SpacingScale.e)
        ) {
            addCategoryItems(categories, onEvent)
        }
    }

}

private fun LazyGridScope.addCategoryItems(
    categories: List<DiscoverCategoryUi>,
    onEvent: (UiEvent) -> Unit
) {
    // Items are read by index. An empty list gives an empty grid, but the title still shows.
    items(
        count = categories.size,
        contentType = { null }
    ) { index ->
        val category = categories[index]

        // Null totalItems or leadingImage become empty strings. The click lambda is remembered per
        // onEvent and category, so the card gets the same instance until either of them changes.
        CellDiscoverCategory(
            category.title,
            category.totalItems.orEmpty(),
            category.leadingImage.orEmpty(),
            Modifier.trackImpression(category),
            onCardClick = remember(onEvent, category) { { onEvent(Navigate(category.target)) } }
        )
    }
}
