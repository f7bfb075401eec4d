/*
 * Draws centred white body text on a full-width overlay band in the night overlay colour, padded
 * with the shared spacing values.
 */
package no.norsatix.tienda.feature.products.barcode.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import com.belretec.messenger.support.Spacing
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.compose.theme.colors.base.AppColors

@Composable
fun OverlayText(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its settings apply before the full width, background
    // and padding. Because the background comes before the padding, the colour also fills the
    // padded area.
    val overlayModifier: Modifier = modifier
        .fillMaxWidth()
        .background(AppColors.tiendaOverlayNight)
        .padding(horizontal = Spacing.horizontalPadding, vertical = Spacing.verticalPadding)

    Text(
        text = text,
        modifier = overlayModifier,
        color = Color.White,
        textAlign = TextAlign.Center,
        style = TiendaTheme.typography.bodyLarge,
    )
}
