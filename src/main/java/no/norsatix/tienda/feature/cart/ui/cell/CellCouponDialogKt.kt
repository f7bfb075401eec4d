/*
 * Shows a bottom sheet where the user types a coupon code and submits it, driven by the
 * UiModel<Boolean> it is given. The typed text is kept locally and sent as
 * CouponEvents.CouponApply when the button is tapped. Header events and CloseBottomSheet go out
 * through the same onEvent callback. A Failed state shows its message as the input's error.
 * Success clears the error and closes the sheet, and Loading clears it and swaps the button label
 * for a spinner.
 */
package no.norsatix.tienda.feature.cart.ui.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import org.koin.compose.koinInject

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.BottomSheetHeader
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.cart.coupon.CouponEvents

@Composable
fun CouponDialogCell(
    uiState: UiModel<Boolean>,
    helper: ResourceHelper = koinInject(),
    onEvent: (UiEvent) -> Unit
) {
    // Error message shown by the input field
    var couponText by remember { mutableStateOf("") }
    // Text entered in the input field
    var couponTextState by remember { mutableStateOf("") }

    // Each recomposition works out the error text again from uiState: Failed shows its message, or
    // an empty string when the message is null, while Loading and Success clear it; any other
    // state leaves the last value in place.
    when (uiState) {
        is UiModel.Failed -> {
            couponText = uiState.message ?: ""
        }
        is UiModel.Success -> {
            // CloseBottomSheet is sent once per Success state, not on every recomposition
            // of this cell.
            couponText = ""
            // The effect is keyed on the uiState value, so a Success that is not equal to the
            // previous one launches it again and sends another CloseBottomSheet.
            LaunchedEffect(uiState) {
                onEvent(CloseBottomSheet)
            }
        }
        is UiModel.Loading -> couponText = ""
        else -> Unit
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = TiendaTheme.semanticColors.a.b,
                shape = RoundedCornerShape(
                    topStart = TiendaDimensions.sheetCornerRadius,
                    topEnd = TiendaDimensions.sheetCornerRadius
                )
            )
    ) {
        BottomSheetHeader(
            title = helper.getString(R.string.claim_coupon_title),
            onEvent = onEvent
        )
        // Only the text argument of the callback is kept; the second argument is ignored, and the
        // stored text is what the button submits.
        KTextInput(
            input = TiendaInput(
                title = helper.getString(R.string.claim_coupon_input_field_title),
                error = couponText
            ),
            onNextKeyAndInputChange = { text, _ ->
                couponTextState = text
            }
        )
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            // The code is submitted exactly as typed, so an untouched field sends an empty string;
            // while Loading the label is blanked so the spinner drawn over the button has no text
            // under it.
            TiendaPrimaryButton(
                text = if (uiState is UiModel.Loading) "" else helper.getString(R.string.claim_coupon_button_title),
                onClick = {
                    onEvent(CouponEvents.CouponApply(couponTextState))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingScale.e, vertical = SpacingScale.c)
            )
            // Declared after the button inside the centred Box, so it is drawn on top of the
            // button in its middle.
            if (uiState is UiModel.Loading)
                CircularProgressIndicator(
                    modifier = Modifier.size(SpacingScale.g),
                    color = TiendaTheme.semanticColors.d.b
                )
        }
    }
}
