/*
 * Shows a centered progress spinner as a list footer. When it enters composition, it asks for the
 * next page of the given path by sending FetchNextPage through onEvent.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.Spacing

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent.FetchNextPage

/**
 * The default modifier carries the padding and full width, so a caller passing its own modifier
 * loses both. With the default no-op onEvent the cell only spins and no page is requested.
 */
@Composable
public fun CellLoadMore(
    modifier: Modifier = Modifier.padding(Spacing.medium).fillMaxWidth(),
    path: String = "",
    onEvent: (AssortmentEvent) -> Unit = {},
    ) {
    Row(modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val composableColors = TiendaTheme.semanticColors.content
        CircularProgressIndicator(
            modifier = Modifier.padding(Spacing.xSmall),
            color = composableColors.primary,
        )
    }
    // Requests the next page once when this cell is first composed (again only for a new path),
    // not on every recomposition
    LaunchedEffect(path) { onEvent(FetchNextPage(path)) }
}
