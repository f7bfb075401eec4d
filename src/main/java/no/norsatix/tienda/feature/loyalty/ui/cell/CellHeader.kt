/*
 * Draws a full-width rounded header bar in the primary surface colour with the text in heading
 * style. fillMaxWidth is chained after the caller's modifier, so any size or padding the caller
 * sets is applied first.
 */
package no.norsatix.tienda.feature.loyalty.ui.cell

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun CellHeader(text: String, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(SpacingTokens.regular),
        color = TiendaTheme.semanticColors.surface.primary
    ) {
        Row(modifier = Modifier.padding(SpacingTokens.inset)) {
            // This spacer adds regular width on top of the inset padding, so the text starts
            // further in on the left than on the other sides.
            Spacer(modifier = Modifier.width(SpacingTokens.regular))
            Text(text = text, style = TiendaTheme.typography.heading)
        }
    }
}
