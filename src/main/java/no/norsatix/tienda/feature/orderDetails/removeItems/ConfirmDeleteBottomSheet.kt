/*
 * Shows a modal bottom sheet asking the user to confirm removing items from an order. When
 * isRemovingAllItems is true, it uses the cancel-order strings, a danger-styled confirm button and
 * a Close label. Otherwise it uses the removal strings, a primary button and a Cancel label.
 * ConfirmDeleteBottomSheet only hosts the sheet and passes every argument to ConfirmDeleteContent,
 * which builds the text and buttons. Nothing is decided here: confirming sends ConfirmDelete and
 * any dismissal sends DismissBottomSheet through onEvent, while the caller supplies isLoading to
 * show progress on the confirm button.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaDangerSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper

/**
 * The opt-in is required because ModalBottomSheet is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmDeleteBottomSheet(
    isLoading: Boolean,
    isRemovingAllItems: Boolean,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    ModalBottomSheet(
        containerColor = TiendaTheme.semanticColors.background.bottomSheet,
        onDismissRequest = { onEvent(RemoveItemEvent.DismissBottomSheet) },
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        ConfirmDeleteContent(
            isLoading = isLoading,
            isRemovingAllItems = isRemovingAllItems,
            resourceHelper = resourceHelper,
            onEvent = onEvent,
        )
    }
}

@Composable
private fun ConfirmDeleteContent(
    isLoading: Boolean,
    isRemovingAllItems: Boolean,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // The vertical spacing puts a uniform gap between the heading, summary and both buttons, and
    // every child is centred horizontally.
    Column(
        modifier = Modifier.padding(
            horizontal = SpacingTokens.large,
            vertical = SpacingTokens.huge,
        ),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.extraLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The heading and the summary below both switch on the same flag. For example, with
        // isRemovingAllItems = false the heading and summary come from the removal strings rather
        // than the cancel-order strings.
        Text(
            text = if (isRemovingAllItems) {
                resourceHelper.getString(R.string.open_order_all_items_removed_cancel_order_heading)
            } else {
                resourceHelper.getString(R.string.open_order_remove_from_order_modal_confirm_removal_heading)
            },
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TiendaTheme.typography.heading,
        )
        Text(
            text = if (isRemovingAllItems) {
                resourceHelper.getString(R.string.open_order_all_items_removed_cancel_order_summary)
            } else {
                resourceHelper.getString(R.string.open_order_remove_from_order_modal_confirm_removal_summary)
            },
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TiendaTheme.typography.body,
        )

        // Turned off after the first tap so the deletion is only requested once
        var isEnabled by remember { mutableStateOf(true) }
        // isEnabled is remembered while this content stays in composition. After one tap, the
        // confirm button stays disabled until the sheet leaves composition, whatever isLoading
        // later becomes. Both branches share this flag.
        if (isRemovingAllItems) {
            // This is the all-items path: the confirm action is shown as a destructive button,
            // although it sends the same ConfirmDelete event as the primary button below.
            TiendaDangerSecondaryButton(
                text = resourceHelper.getString(R.string.open_order_change_order_helper_cancel_order_cta),
                enabled = isEnabled,
                loading = isLoading,
                onClick = {
                    isEnabled = false
                    onEvent(RemoveItemEvent.ConfirmDelete)
                },
            )
        } else {
            TiendaPrimaryButton(
                text = resourceHelper.getString(R.string.open_order_remove_from_order_modal_confirm_removal_cta),
                enabled = isEnabled,
                loading = isLoading,
                onClick = {
                    isEnabled = false
                    onEvent(RemoveItemEvent.ConfirmDelete)
                },
            )
        }
        // This button has no enabled or loading state, so the user can still dismiss the sheet
        // while a deletion is in progress.
        TiendaSecondaryButton(
            text = if (isRemovingAllItems) {
                resourceHelper.getString(R.string.common_cta_close)
            } else {
                resourceHelper.getString(R.string.common_cta_cancel)
            },
            onClick = { onEvent(RemoveItemEvent.DismissBottomSheet) },
        )
    }
}
