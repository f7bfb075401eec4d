/*
 * Display model for one payment card, with dates and PAN already formatted as strings. The issuer
 * alone decides the icon drawable, its accessibility description and its tint. The drawable and
 * description are fixed at construction, while the tint is resolved during composition because it
 * depends on the system dark theme.
 */
package no.norsatix.tienda.feature.paymentsProfile.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

data class PaymentCardUi(
    val id: Int,
    val issuer: Issuer,
    val cardMaskedPan: String?,
    val lastUsed: String,
    val expires: String?,
    val expiresAccessibilityLabel: String?,
    val isExpired: Boolean?,
    val name: String?,
) {
    /**
     * Unknown issuers fall back to a generic card drawable rather than a brand logo.
     */
    @get:DrawableRes
    val iconRes: Int = when (issuer) {
        Issuer.Visa -> R.drawable.ic_visa
        Issuer.Mastercard -> R.drawable.ic_mastercard
        Issuer.Unknown -> R.drawable.ic_payment_card
    }

    @get:StringRes
    val iconContentDescriptionRes: Int = when (issuer) {
        Issuer.Visa -> R.string.profile_payment_card_issuer_image_visa_accessibility_label
        Issuer.Mastercard -> R.string.profile_payment_card_issuer_image_mastercard_accessibility_label
        Issuer.Unknown -> R.string.profile_payment_card_issuer_image_unknown_accessibility_label
    }

    /**
     * An Unknown issuer is tinted neutral in every theme, and Visa only in dark theme. Mastercard,
     * and Visa in light theme, return Color.Unspecified, leaving the tint unset.
     */
    @Composable
    fun getIconTint(): Color {
        return if (issuer == Issuer.Unknown) {
            TiendaTheme.semanticColors.iconNeutral
        } else if (isSystemInDarkTheme() && issuer == Issuer.Visa) {
            TiendaTheme.semanticColors.iconNeutral
        } else {
            Color.Unspecified
        }
    }
}
