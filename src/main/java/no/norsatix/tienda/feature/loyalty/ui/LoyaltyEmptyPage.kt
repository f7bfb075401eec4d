/*
 * Shows the empty state for loyalty perks: a centered notice with a coupon icon, title and
 * message, followed by a button. The texts come from resourceHelper. Pressing the button sends the
 * OpenCouponBottomSheet event through onEvent, so the caller decides what happens next.
 */
package no.norsatix.tienda.feature.loyalty.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.ui.Modifier
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellNoticeMessage
import no.norsatix.tienda.feature.cart.ui.OpenCouponBottomSheet

@Composable
fun LoyaltyEmptyPage(onEvent: (AssortmentEvent) -> Unit, resourceHelper: ResourceHelper) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The icon, title and description are fixed resources, so this notice looks the same
            // every time it is shown.
            CellNoticeMessage(
                icon = R.drawable.ic_norsatix_icon_coupons,
                title = resourceHelper.getString(R.string.profile_perks_empty_title),
                description = resourceHelper.getString(R.string.profile_perks_empty_message),
            )
            // The click does not act by itself; it only sends OpenCouponBottomSheet through the
            // onEvent callback.
            TiendaSecondaryButton(
                text = resourceHelper.getString(R.string.profile_perks_empty_claim_coupon_button_title),
                onClick = { onEvent(OpenCouponBottomSheet) },
                size = KButtonSize.MEDIUM,
            )
        }
    }
}
