/*
 * Draws the body of a bottom sheet as a vertical column with an optional title, a description and
 * a full-width close button. The component does not close anything itself. Its button only sends
 * OrderDetailsEvents.DismissSheet through onEvent, so the caller decides how the sheet goes away.
 * The close label comes from the ResourceHelper, which Koin injects by default. Callers can pass
 * their own helper instead.
 */
package no.norsatix.tienda.feature.orderDetails.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.orderDetails.OrderDetailsEvents
import org.koin.compose.koinInject

@Composable
fun OrderDetailsWeightReservation(
    description: String,
    modifier: Modifier = Modifier,
    helper: ResourceHelper = koinInject(),
    title: String? = null,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Background comes before padding in the modifier chain, so the surface colour also fills the
    // padded area. Only the top corners are rounded, to suit a sheet anchored at the screen
    // bottom.
    Column(
        modifier = modifier
            .background(
                shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
                color = TiendaTheme.semanticColors.surface.primary
            )
            .padding(SpacingTokens.medium),
    ) {
        Spacer(Modifier.height(SpacingTokens.small))
        // With a null title no Text is emitted, and the description sits right under the top
        // spacer.
        if (title != null) {
            Text(
                text = title,
                style = TiendaTheme.typography.titleMedium,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        Text(
            text = description,
            modifier = Modifier
                .padding(top = SpacingTokens.small, bottom = SpacingTokens.large)
                .fillMaxWidth(),
            style = TiendaTheme.typography.bodyMedium,
            color = TiendaTheme.semanticColors.text.primary
        )
        // This button is the only place in the component that raises an event.
        TiendaPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = helper.getString(R.string.common_close),
            onClick = { onEvent(OrderDetailsEvents.DismissSheet) }
        )
        // The bottom spacer adds to the column's own padding to leave extra room below the button.
        Spacer(Modifier.height(SpacingTokens.large))
    }
}
