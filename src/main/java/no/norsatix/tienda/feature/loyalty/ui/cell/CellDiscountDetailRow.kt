/*
 * Renders one discount line as a row with a bullet and description on the left and, on the right,
 * a plural string chosen by the minimum purchase amount. The two sides split the width 60/40
 * through weights. The string lookup goes through a ResourceHelper that Koin injects unless the
 * caller passes one.
 */
package no.norsatix.tienda.feature.loyalty.ui.cell

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import org.koin.compose.koinInject

@Composable
fun CellDiscountDetailRow(
    text: String?,
    minimumPurchaseAmount: Int?,
    resourceHelper: ResourceHelper = koinInject()
) {
    Row(
        modifier = Modifier.padding(SpacingTokens.regular)
    ) {
        // The 0.6 weight against the right box's 0.4 gives the description 60% of the row's width,
        // so long text wraps within that share rather than squeezing the amount.
        Box(modifier = Modifier.weight(0.6f)) {
            Row {
                BulletPoint(
                    TiendaTheme.semanticColors.text.primary,
                    modifier = Modifier
                        .padding(start = SpacingTokens.regular, top = SpacingTokens.regular, end = SpacingTokens.regular)
                        .size(6.dp)
                )

                // A null description renders as empty text, so the bullet and the amount still
                // show.
                Text(
                    text = text ?: "",
                    color = TiendaTheme.semanticColors.text.primary
                )
            }
        }
        Box(
            modifier = Modifier
                .padding(start = SpacingTokens.gutter)
                .weight(0.4f)
                .wrapContentWidth(Alignment.End)
        ) {
            Text(
                resourceHelper.getQuantityString(
                    R.plurals.profile_perks_stamp_card_reward_valid_for_plural,
                    minimumPurchaseAmount ?: 0
                ),
                color = TiendaTheme.semanticColors.text.primary
            )
        }
    }
}

// Filled circle filling the given modifier's bounds.
@Composable
private fun BulletPoint(color: Color, modifier: Modifier = Modifier) {
    Canvas(modifier = modifier) {
        drawCircle(color = color)
    }
}
