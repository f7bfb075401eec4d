/*
 * Renders a bottom sheet title row with a close icon at its trailing edge. Tapping the icon does
 * not close anything itself; it sends CloseBottomSheet through onEvent, so the caller decides how
 * the sheet is dismissed.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens

@Composable
fun BottomSheetHeader(
    title: String,
    modifier: Modifier = Modifier,
    topPadding: Dp = SpacingTokens.large,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Only the top padding can be changed by the caller; the start, end and bottom padding are
    // fixed.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = SpacingTokens.medium,
                top = topPadding,
                end = SpacingTokens.medium,
                bottom = SpacingTokens.medium,
            ),
    ) {
        // The weight lets the title take all the width the icon leaves, which pushes the icon to
        // the end and lets long titles wrap.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = TiendaTheme.typography.title,
        )
        TiendaCloseIcon(
            onClick = { onEvent(CloseBottomSheet) },
        )
    }
}
