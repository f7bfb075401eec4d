/*
 * Shows a payment status as a small pill and picks the pill's colour variant from that status.
 */
package no.norsatix.tienda.feature.orders

import androidx.compose.runtime.Composable
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.feature.orderDetails.model.PaymentStatus

@Composable
fun PaymentInformationPill(
    text: String,
    status: PaymentStatus,
) {
    // Cancelled and failed payments map to Critical, while paid, invoice paid and GENERIC all map
    // to Success. The when has no else, so a new PaymentStatus value will not compile here until
    // it is given a variant.
    val variant =
        when (status) {
            PaymentStatus.PAYMENT_CANCELLED -> KPillVariant.Critical
            PaymentStatus.PAYMENT_FAILED -> KPillVariant.Critical
            PaymentStatus.PAYMENT_PAID -> KPillVariant.Success
            PaymentStatus.INVOICE_PAID -> KPillVariant.Success
            PaymentStatus.GENERIC -> KPillVariant.Success
        }
    KPill(
        text = text,
        type =
            KPillType(
                variant = variant,
                size = KPillSize.Small,
            ),
    )
}
