/*
 * Draws text in the theme's body style, with its colour replaced by the primary text colour; the
 * modifier is passed straight to Text.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Body text in the app's default text style and colour.
 */
@Composable
fun TiendaText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // copy overrides only the colour and keeps the rest of the body style.
    Text(
        text = text,
        modifier = modifier,
        style = TiendaTheme.typography.body.copy(color = TiendaTheme.semanticColors.text.primary),
    )
}
