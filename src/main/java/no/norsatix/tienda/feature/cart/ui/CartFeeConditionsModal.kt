/*
 * Renders a bottom-sheet style panel with a title, a description and a close button that navigates
 * up through the given DestinationsNavigator. The Column draws the surface colour with only its
 * top corners rounded. It centres its children horizontally and spaces them by
 * SpacingTokens.itemSpacing.
 */
package no.norsatix.tienda.feature.cart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun CartFeeConditionsModal(
    title: String,
    description: String,
    navigator: DestinationsNavigator,
    showBackground: Boolean = true,
) {
    // Background comes before the padding modifiers, so the colour and rounded shape cover the
    // padded area. The two padding calls stack, giving sheetPadding twice at the top and
    // sheetPadding plus sheetBottomPadding at the bottom.
    Column(
        modifier = Modifier
            .background(
                color = TiendaTheme.semanticColors.surface.primary,
                shape = RoundedCornerShape(
                    topStart = TiendaDimensions.sheetCornerRadius,
                    topEnd = TiendaDimensions.sheetCornerRadius,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                ),
            )
            .fillMaxWidth()
            .padding(SpacingTokens.sheetPadding)
            .padding(top = SpacingTokens.sheetPadding, bottom = SpacingTokens.sheetBottomPadding),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Full-width Row wrappers keep the texts starting at the left edge, even though the Column
        // centres its children horizontally.
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = title,
                style = TiendaTheme.typography.title,
            )
        }

        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = description,
                color = TiendaTheme.semanticColors.content.primary,
                style = TiendaTheme.typography.body,
            )
        }

        // Closing leaves this destination through navigateUp on the navigator, with no callback to
        // the caller.
        TiendaPrimaryButton(
            text = stringResource(R.string.common_close),
            onClick = { navigator.navigateUp() },
        )
    }
}
