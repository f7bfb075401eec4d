/*
 * Shows a circular progress spinner centred horizontally in a full-width block filled with a
 * background colour, for use as a loading placeholder.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import com.belretec.messenger.support.SpacingTokens

@Composable
fun CellLoading(
    modifier: Modifier = Modifier,
    color: Color = TiendaTheme.semanticColors.background.primary,
) {
    // The column wraps the spinner's height, so vertical centring only matters when the caller's
    // modifier makes it taller.
    Column(
        modifier = modifier
            .background(color)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spinner takes its colour from the theme's secondary foreground, not from the color
        // parameter, so it keeps contrast against whatever background is passed.
        CircularProgressIndicator(
            modifier = Modifier.padding(SpacingTokens.small),
            color = TiendaTheme.semanticColors.foreground.secondary,
        )
    }
}
