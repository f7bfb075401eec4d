/*
 * Shows a secondary button for one OrderDetailsAction that sends the action's clickEvent through
 * onEvent on each tap. When the action has a description, a small spacer and a centered caption
 * appear below the button. The button and caption are stacked in a Column that takes the caller's
 * modifier.
 */
package no.norsatix.tienda.feature.orderDetails.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsAction

/**
 * Button for the primary order action, with an optional description below it.
 */
@Composable
fun CellOrderDetailsPrimaryAction(
    primaryAction: OrderDetailsAction,
    modifier: Modifier = Modifier,
    onEvent: (AssortmentEvent) -> Unit,
) = Column(
    modifier = modifier,
) {
    TiendaSecondaryButton(
        text = primaryAction.title,
        onClick = {
            onEvent(primaryAction.clickEvent)
        },
    )

    // When description is null, neither the spacer nor the caption is drawn, so the column holds
    // only the button.
    primaryAction.description?.let {
        Spacer(SpacingTokens.small)

        // The caption fills the width so that TextAlign.Center centers it across the column, not
        // just within the text's own width.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = it,
            textAlign = TextAlign.Center,
            style = TiendaTheme.typography.caption.copy(
                color = TiendaTheme.semanticColors.text.primary,
            ),
        )
    }
}
