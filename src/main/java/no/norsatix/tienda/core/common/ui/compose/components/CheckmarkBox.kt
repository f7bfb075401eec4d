/*
 * Draws a filled success-coloured circle 64 dp across, with a 32 dp checkmark icon centred in it
 * and tinted in the inverse colour for contrast. The caller's modifier comes first in the chain.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * The round success mark shown at the top of a confirmation (an activated gift card, a set-up
 * recurring delivery): a checkmark on a filled circle.
 */
@Composable
fun CheckmarkBox(modifier: Modifier = Modifier) {
    // The background is drawn in CircleShape, and contentAlignment centres the icon in the box.
    Box(
        modifier = modifier
            .size(64.dp)
            .background(TiendaTheme.semanticColors.background.successPrimary, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // contentDescription is null, so screen readers skip the mark, and saying what succeeded
        // is left to the text around it.
        Icon(
            painter = painterResource(R.drawable.ic_checkmark),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = TiendaTheme.semanticColors.inverse.primary,
        )
    }
}
