/*
 * Draws a payment card's issuer icon from the card's vector resource, with the accessibility label
 * and tint both taken from the card model.
 */
package no.norsatix.tienda.feature.paymentsProfile.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentCardUi

@Composable
fun CardIssuerIcon(card: PaymentCardUi, resourceHelper: ResourceHelper) {
    // The label text goes through ResourceHelper, so screen readers announce it.
    Icon(
        painter = rememberVectorPainter(ImageVector.vectorResource(card.iconRes)),
        contentDescription = resourceHelper.getString(card.iconContentDescriptionRes),
        tint = card.getIconTint()
    )
}
