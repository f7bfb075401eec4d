/*
 * Draws a full-width secondary button labelled with the item's title, padded on every side. A tap
 * calls onLogout with no arguments, and the item is used only for its text.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.feature.profile.ui.LogOutUi

@Composable
fun CellLogout(item: LogOutUi, onLogout: () -> Unit) {
        TiendaSecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacingScale.e),
            text = item.title,
            onClick = { onLogout() }
        )
}
