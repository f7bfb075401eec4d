/*
 * Draws a rounded bonus card from a BonusBannerUi, with an optional title and optional trailing
 * text sharing a top row and the required description below. Every text uses the theme's
 * on-bonus-card text color, and colors, type and corner radius all come from TiendaTheme and
 * TiendaDimensions.
 */
package no.norsatix.tienda.feature.cart.ui.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.shape.RoundedCornerShape
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.feature.cart.model.BonusBannerUi

@Composable
fun CellCartBonusCard(
    model: BonusBannerUi,
    modifier: Modifier = Modifier,
) {
    // Read from TiendaTheme once and reused by every Text below.
    val semanticColors = TiendaTheme.semanticColors
    val typography = TiendaTheme.typography

    // Padding comes before background, so the horizontal inset sits outside the colored rounded
    // shape and the card is narrower than the caller's bounds.
    Box(
        modifier = modifier
            .padding(horizontal = SpacingScale.e)
            .background(
                color = semanticColors.surface.bonusCard,
                shape = RoundedCornerShape(TiendaDimensions.cornerRadiusSmall)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Inner padding insets text by step d at the sides and c at top and bottom. spacedBy puts
        // a c gap between the row and the description, and an empty row still takes that gap.
        Column(
            modifier = Modifier.padding(
                start = SpacingScale.d,
                end = SpacingScale.d,
                top = SpacingScale.c,
                bottom = SpacingScale.c,
            ),
            verticalArrangement = Arrangement.spacedBy(SpacingScale.c),
            horizontalAlignment = Alignment.Start
        ) {
            // Title and trailing text sit side by side, top-aligned. Either or both may be null,
            // leaving one text or an empty row.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Row measures the unweighted trailing text first. The weighted title then gets
                // the width that is left, and with fill = false it takes no more than it needs.
                // With no maxLines it wraps instead of clipping at once.
                model.title?.let { title ->
                    Text(
                        modifier = Modifier.weight(1f, fill = false),
                        text = title,
                        overflow = TextOverflow.Ellipsis,
                        style = typography.title.copy(
                            color = semanticColors.text.onBonusCard,
                            fontWeight = FontWeight.SemiBold,
                        )
                    )
                }

                // Unweighted and limited to one line, so it keeps its natural width and ellipsizes
                // only when too wide for the row by itself.
                model.trailingText?.let { trailingText ->
                    Text(
                        text = trailingText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.title.copy(
                            color = semanticColors.text.onBonusCard,
                            fontWeight = FontWeight.SemiBold,
                        )
                    )
                }
            }

            // Non-null and with no maxLines, so the description wraps over as many lines as it
            // needs.
            Text(
                text = model.description,
                overflow = TextOverflow.Ellipsis,
                style = typography.body.copy(
                    color = semanticColors.text.onBonusCard,
                )
            )
        }
    }
}
