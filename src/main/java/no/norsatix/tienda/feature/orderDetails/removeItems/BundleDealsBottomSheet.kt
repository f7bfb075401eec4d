/*
 * Shows a modal bottom sheet in the remove-items flow with a centered heading, a tip and a close
 * button. Swiping the sheet away and pressing the button both send
 * RemoveItemEvent.DismissBottomSheet through onEvent. The sheet keeps no visibility state, so it
 * stays open until the caller stops composing it.
 */
package no.norsatix.tienda.feature.orderDetails.removeItems

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import kotlin.Unit
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

/**
 * The opt-in is required because ModalBottomSheet is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BundleDealsBottomSheet(
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
) {
    // Dismissal by drag or scrim tap only reports the event; hiding the sheet is left to whoever
    // handles it.
    ModalBottomSheet(
        onDismissRequest = { onEvent(RemoveItemEvent.DismissBottomSheet) },
        containerColor = TiendaTheme.semanticColors.a.b,
        dragHandle = { BottomSheetDefaults.DragHandle(color = TiendaTheme.semanticColors.g.i) },
    ) {
        Column(
            modifier = Modifier.padding(horizontal = SpacingScale.e, vertical = SpacingScale.g),
            verticalArrangement = Arrangement.spacedBy(SpacingScale.f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both texts fill the width so that TextAlign.Center centers every wrapped line, not
            // just a narrow text block.
            Text(
                text = resourceHelper.getString(R.string.open_order_remove_from_order_no_bundles_tip_heading),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.k,
            )
            Text(
                text = resourceHelper.getString(R.string.open_order_remove_from_order_no_bundles_tip),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.q,
            )
            // This gap is added on top of the column's spacedBy spacing, so the button sits
            // further from the tip than the texts sit from each other.
            CellSpacer(SpacingScale.d)
            TiendaPrimaryButton(
                resourceHelper.getString(R.string.common_close),
                { onEvent(RemoveItemEvent.DismissBottomSheet) },
            )
        }
    }
}
