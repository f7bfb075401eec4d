/*
 * Wraps the Material indicator in a Box that centres it, so its size and placement come entirely
 * from the caller's modifier.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * A spinner centred in the space modifier gives it.
 */
@Composable
fun CircularProgressLoading(
    modifier: Modifier = Modifier,
    color: Color = TiendaTheme.semanticColors.foreground.secondary,
) {
    // Without a size in modifier the Box only wraps the indicator, and the centring has no visible
    // effect.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // No progress value is passed, so the indicator spins indefinitely.
        CircularProgressIndicator(color = color)
    }
}
