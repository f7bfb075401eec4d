/*
 * Renders a full-width filled card that shows a bold discount description above a plain,
 * secondary-coloured line of conditions.
 */
package no.norsatix.tienda.feature.loyalty.ui.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun CellDiscountCard(
    description: String,
    conditions: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, with fillMaxWidth and horizontal padding d added after
    // it, so the caller's modifiers wrap the card's own width and side inset.
    KCard(
        modifier.fillMaxWidth().padding(horizontal = SpacingScale.d),
        CardType.FILLED,
    ) {
        // Padding e surrounds both texts, while spacedBy(b) adds a gap only between the two texts,
        // not above or below them.
        Column(
            Modifier.padding(SpacingScale.e),
            verticalArrangement = Arrangement.spacedBy(SpacingScale.b),
        ) {
            // A bold copy of the body style sets the description apart from the conditions, which
            // keep plain body weight in the secondary colour.
            Text(
                description,
                color = TiendaTheme.semanticColors.content.primary,
                style = TiendaTheme.typography.body.copy(fontWeight = FontWeight.Bold),
            )

            Text(
                conditions,
                color = TiendaTheme.semanticColors.content.secondary,
                style = TiendaTheme.typography.body,
            )
        }
    }
}
