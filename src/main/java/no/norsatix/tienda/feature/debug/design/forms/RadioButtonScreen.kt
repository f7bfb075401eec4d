/*
 * Builds a debug screen that puts a toolbar titled "RadioButton" over a lazy list whose items come
 * from radioButtonContent. The list holds three ProfileRow tiles, each with the same left icon, a
 * title and a right-side Row of text, followed by one TiendaText line. Nothing on the screen keeps
 * state or reacts to taps.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaText
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.profile.ProfileRow

/**
 * Hands the navigator to ComposeToolbarListBase along with the secondary background colour and
 * previewResourceHelper(). The title and the list are passed as lambdas, so the base decides when
 * to call them.
 */
@Composable
fun RadioButtonScreen(
    destinationsNavigator: DestinationsNavigator
) {
    ComposeToolbarListBase(
        backgroundColor = TiendaTheme.semanticColors.background.secondary,
        resourceHelper = previewResourceHelper(),
        destinationsNavigator = destinationsNavigator,
        toolbarTitle = { "RadioButton" },
        listContent = { radioButtonContent() }
    )
}

/**
 * Declared on LazyListScope so it can run inside the listContent lambda. Each item call adds one
 * lazily composed entry, and the order of the calls here is the order shown on screen.
 */
fun LazyListScope.radioButtonContent() {
    item {
        // actionText is null and onClick is empty, so this tile shows no action text and does
        // nothing when tapped.
        ProfileRow(
            title = "Tile account type",
            actionText = null,
            rowLeftIcon = R.drawable.introDixaBg,
            rowRightContent = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text("All KS customers")
                }
            },
            onClick = {}
        )
    }
    item {
        ProfileRow(
            title = "Tile ss",
            actionText = null,
            rowLeftIcon = R.drawable.introDixaBg,
            rowRightContent = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text("Frogn")
                }
            },
            onClick = {}
        )
    }
    // Differs from the previous tile only in its title, so the last two tiles show the same
    // "Frogn" text.
    item {
        ProfileRow(
            title = "Tile ds",
            actionText = null,
            rowLeftIcon = R.drawable.introDixaBg,
            rowRightContent = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text("Frogn")
                }
            },
            onClick = {}
        )
    }
    // Closes the list with a plain text line instead of a tile.
    item {
        TiendaText(
            text = "defGHIJ"
        )
    }
}
