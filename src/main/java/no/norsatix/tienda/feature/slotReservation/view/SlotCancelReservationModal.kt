/*
 * Draws a bottom sheet that asks the user to confirm cancelling a slot reservation. It does not
 * change any state itself: every tap goes out through the onEvent callback. The close icon and the
 * keep-reservation button both send CloseBottomSheet, and only the danger button sends
 * SlotReservationEvents.CancelSlot. The caller's isLoading flag decides whether that button shows
 * its label or a spinner. All strings come from a ResourceHelper, which Koin injects by default.
 */
package no.norsatix.tienda.feature.slotReservation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign

import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaDangerPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaTertiaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.slotReservation.SlotReservationEvents

import org.koin.compose.koinInject

/**
 * The helper parameter defaults to koinInject(), so a caller can pass its own ResourceHelper
 * instead of relying on Koin.
 */
@Composable
fun SlotCancelReservationModal(
    isLoading: Boolean,
    helper: ResourceHelper = koinInject(),
    onEvent: (UiEvent) -> Unit,
) {
    val theme = TiendaTheme
    val dimensions = TiendaDimensions
    val resourceHelper = helper

    // Only the top corners are rounded, so the sheet's bottom edge stays square. The background is
    // applied before the padding, so the colour also fills the padded area. The two padding calls
    // add up: the sides and top get SpacingScale.e, and the bottom gets e plus i.
    Column(
        modifier =
            Modifier
                .background(
                    color = theme.semanticColors.background.background,
                    shape =
                        RoundedCornerShape(
                            topStart = dimensions.sheetCornerRadius,
                            topEnd = dimensions.sheetCornerRadius,
                        ),
                )
                .fillMaxWidth()
                .padding(SpacingScale.e)
                .padding(bottom = SpacingScale.i),
        verticalArrangement = Arrangement.spacedBy(SpacingScale.d),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Arrangement.End inside a full-width row pushes the close icon to the right edge. Without
        // this row, the parent's CenterHorizontally alignment would centre the icon.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description is read from string resources so screen readers can announce
            // the close action.
            Icon(
                painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.baseline_close_24)),
                contentDescription = resourceHelper.getString(R.string.close_modal_content_description),
                modifier =
                    Modifier
                        .clickableRipple(onClick = { onEvent(CloseBottomSheet) }),
                tint = theme.semanticColors.icon.icon,
            )
        }
        Text(
            text = resourceHelper.getString(R.string.cancel_slot_reservation_sheet_title),
            style = theme.typography.title,
            textAlign = TextAlign.Center,
        )
        Text(
            text = resourceHelper.getString(R.string.cancel_slot_reservation_sheet_body),
            style = theme.typography.body,
            textAlign = TextAlign.Center,
        )
        // Column's spacedBy also applies on both sides of this spacer, so the gap between the body
        // and the danger button is d + c + d instead of d.
        Spacer(modifier = Modifier.height(SpacingScale.c))
        TiendaDangerPrimaryButton(
            onClick = { onEvent(SlotReservationEvents.CancelSlot) },
            modifier =
                Modifier
                    .fillMaxWidth(),
        ) {
            // While loading, a spinner takes the label's place. It uses error.main, the same
            // colour as the label, so the button's content keeps one colour.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.wrapContentSize(),
                    color = theme.semanticColors.error.main,
                )
            } else {
                // copy() keeps the rest of the button typography and only overrides the colour
                // with the error colour.
                Text(
                    text =
                        resourceHelper.getString(R.string.cancel_slot_reservation_sheet_cancel_reservation_button_text),
                    style = theme.typography.button.copy(color = theme.semanticColors.error.main),
                    textAlign = TextAlign.Center,
                )
            }
        }
        // Keeping the reservation just closes the sheet. It sends the same CloseBottomSheet event
        // as the close icon and no reservation event.
        TiendaTertiaryButton(
            label = resourceHelper.getString(R.string.cancel_slot_reservation_sheet_keep_reservation_button_text),
            onClick = { onEvent(CloseBottomSheet) },
            modifier =
                Modifier
                    .fillMaxWidth(),
        )
    }
}
