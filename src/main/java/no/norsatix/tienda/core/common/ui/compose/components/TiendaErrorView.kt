/*
 * Shows an error list item as a centred column: an optional message, then a secondary button
 * labelled with the item's title. Tapping the button sends ItemClicked with the same item to
 * onEvent. The default modifier fills the width and adds medium padding. A caller who passes their
 * own modifier replaces both of these.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.ErrorListItem
import no.norsatix.tienda.core.ui.model.ItemClicked

@Composable
fun TiendaErrorView(
    item: ErrorListItem,
    onEvent: (AssortmentEvent) -> Unit,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(SpacingTokens.medium)
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When the message is null, both the text and the spacer are skipped, so the button is
        // shown alone with no gap above it.
        if (item.message != null) {
            Text(
                text = item.message,
                style = TiendaTheme.typography.body
            )
            // This gives a medium gap between the message and the button. Only its height matters
            // inside the column.
            Spacer(
                modifier = Modifier.size(SpacingTokens.medium)
            )
        }
        // The whole ErrorListItem is wrapped in ItemClicked, so onEvent receives the exact item
        // that was rendered.
        TiendaSecondaryButton(
            text = item.title,
            onClick = { onEvent(ItemClicked(item)) }
        )
    }
}
