package no.norsatix.tienda.feature.loyalty.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

// Renders a single digit of the animated number.
internal val digitContent: @Composable AnimatedContentScope.(Digit) -> Unit = { text ->
    Text(
        text = text.digitChar.toString(),
        color = TiendaTheme.semanticColors.text.primary,
        textAlign = TextAlign.Center,
        style = TiendaTheme.typography.amount
    )
}
