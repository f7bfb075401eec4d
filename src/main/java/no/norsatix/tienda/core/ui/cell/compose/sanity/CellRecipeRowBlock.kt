/*
 * Adds a recipe row section to a lazy grid as separate grid items, in order: a spacer, an optional
 * centered title, one text per description, then one tile per recipe. The spacer, title and
 * descriptions always span the whole row. Recipes share a row one cell each, unless there is
 * exactly one recipe, which then spans the row. Recipe tile events are passed on to the caller's
 * onEvent unchanged, and a null title, descriptions or recipes list adds no items.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile.KRecipeTile
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.sanity.RecipeRowBlockUi

internal fun LazyGridScope.cellRecipeRowBlock(
    item: RecipeRowBlockUi,
    onEvent: (UiEvent) -> Unit,
) {
    // The spacer is emitted even when title, descriptions and recipes are all null, so an empty
    // block still adds 9 dp of height.
    item(
        span = { fullRowSpan() },
    ) {
        Spacer(modifier = Modifier.height(9.dp))
    }

    item.title?.let { title ->
        item(
            span = { titleSpan() },
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = getHorizontalPadding(), top = SpacingScale.d, end = getHorizontalPadding()),
                textAlign = TextAlign.Center,
                text = title,
                style = TiendaTheme.typography.b,
            )
        }
    }

    // Each description becomes its own full-width grid item, so several descriptions stack one per
    // line in list order.
    item.descriptions?.forEach { description ->
        item(
            span = { descriptionSpan() },
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = getHorizontalPadding(), vertical = SpacingScale.c),
                textAlign = TextAlign.Center,
                text = description,
                style = TiendaTheme.typography.p,
            )
        }
    }

    item.recipes?.forEach { recipe ->
        item(
            span = { recipeSpan(item.recipes.size) },
        ) {
            // A lone tile spans the full row, so it gets the outer horizontal padding; tiles
            // sharing a row use the smaller SpacingScale.e inset.
            val tilePadding = if (item.recipes.size == 1) {
                getHorizontalPadding()
            } else {
                SpacingScale.e
            }

            KRecipeTile(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = tilePadding, vertical = SpacingScale.c),
                item = recipe,
                onEvent = { onEvent(it) },
            )
        }
    }
}

private fun LazyGridItemSpanScope.fullRowSpan(): GridItemSpan {
    // maxLineSpan is the column count of the grid line, so in a 2-column grid this returns a span
    // of 2.
    return GridItemSpan(maxLineSpan)
}

private fun LazyGridItemSpanScope.titleSpan(): GridItemSpan {
    return GridItemSpan(maxLineSpan)
}

private fun LazyGridItemSpanScope.descriptionSpan(): GridItemSpan {
    return GridItemSpan(maxLineSpan)
}

// A single recipe takes the whole row; several recipes take one cell each.
private fun LazyGridItemSpanScope.recipeSpan(recipeCount: Int): GridItemSpan {
    // For example, with recipeCount 3 in a 2-column grid, each tile gets span 1, so two tiles fill
    // the first line and the third goes on the next.
    val span = if (recipeCount == 1) {
        maxLineSpan
    } else {
        1
    }
    return GridItemSpan(span)
}
