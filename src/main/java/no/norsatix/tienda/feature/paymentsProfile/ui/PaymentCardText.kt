/*
 * Draws a line of payment-card text in the theme's body style, and callers can pass a modifier for
 * layout.
 */
package no.norsatix.tienda.feature.paymentsProfile.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun PaymentCardText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        style = TiendaTheme.typography.bodyText,
    )
}
