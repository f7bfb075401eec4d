/*
 * Draws the bottom bar of the complaint item selection flow: a full-width continue button above a
 * cancel button, with equal gaps between them. The bar does not handle clicks itself. Each button
 * only passes its SelectComplaintItemsEvent object to onEvent, and the caller reacts. Button
 * labels are read through resourceHelper.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Alignment
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.model.ComposeShadow
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.verticalShadow
import no.norsatix.tienda.core.helper.ResourceHelper

@Composable
fun ComplaintsBottomBar(
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
) {
    // Background comes before navigationBarsPadding in the modifier chain, so the bar colour also
    // fills the inset area behind the system navigation bar while the buttons sit above it. The
    // shadow is drawn along the top edge only.
    Box(
        modifier = Modifier
                .verticalShadow(shadow = ComposeShadow.Top)
                .background(color = TiendaTheme.semanticColors.a.b)
                .fillMaxWidth()
                .navigationBarsPadding(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // All three spacers use the same SpacingScale.e height, which gives matching gaps
            // above, between and below the two buttons.
            Spacer(modifier = Modifier.height(SpacingScale.e))
            TiendaPrimaryButton(
                text = resourceHelper.getString(R.string.order_complaints_button_continue),
                onClick = {
                    onEvent(no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintItemsEvent.ContinueClicked)
                },
                modifier = Modifier.padding(horizontal = SpacingScale.e).fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(SpacingScale.e))
            // Cancel uses the secondary style with the same horizontal padding as continue, so
            // both buttons have equal width.
            TiendaSecondaryButton(
                modifier = Modifier.padding(horizontal = SpacingScale.e).fillMaxWidth(),
                text = resourceHelper.getString(R.string.common_cancel),
                onClick = {
                    onEvent(no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintItemsEvent.CancelClicked)
                },
            )
            Spacer(modifier = Modifier.height(SpacingScale.e))
        }
    }
}
