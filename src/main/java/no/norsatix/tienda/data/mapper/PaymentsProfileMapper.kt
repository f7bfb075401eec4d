/*
 * Turns payment card DTOs into domain models, then into display models with localized dates, and
 * adds a payment tip block built from string resources. mapToModel normalizes issuer strings and
 * parses the ISO date and timestamp text. mapToUiModel formats those parsed values in the locale
 * of the ResourceHelper, so the domain step has to run first.
 */
package no.norsatix.tienda.data.mapper

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.payment.PaymentCardDto
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.feature.paymentsProfile.model.Issuer
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentCard
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentCardUi
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentsProfileModel
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentsProfileUiModel

/**
 * The tip block gets an empty first argument and fixed title, description and vector image
 * resources, and mapToUiModel places it after the card list.
 */
fun getPaymentsTip(resourceHelper: ResourceHelper) = BlockItemUi.TipItemUi(
    "",
    title = resourceHelper.getString(R.string.profile_payment_tip_title),
    description = resourceHelper.getString(R.string.profile_payment_tip_info),
    image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.github_him_demo_starry))
)

fun List<PaymentCardDto>.mapToModel() = PaymentsProfileModel(
    map {
        PaymentCard(
            id = it.id,
            issuer = when (it.issuer?.lowercase()) {
                "visa" -> Issuer.Visa
                "mastercard", "mc" -> Issuer.Mastercard
                else -> Issuer.Unknown
            },
            maskedPan = it.maskedPan,
            lastUsedTime = OffsetDateTime.parse(it.lastUsedTime),
            expiryDate = it.expiryDate?.let(LocalDate::parse),
            isExpired = it.isExpired,
            name = it.name
        )
    }
)

fun PaymentsProfileModel.mapToUiModel(resourceHelper: ResourceHelper): PaymentsProfileUiModel {
    // All three formatters are built once per call, shared by every card, and use
    // resourceHelper.locale.
    val datePattern = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        .withLocale(resourceHelper.locale)

    // For an expiry of 2026-04-30 this gives "04/26", while the long pattern gives the full month
    // name and year for the accessibility label.
    val shortExpiryPattern = DateTimeFormatter.ofPattern(
        "MM/yy",
        resourceHelper.locale
    )

    val longExpiryPattern = DateTimeFormatter.ofPattern(
        "MMMM yyyy",
        resourceHelper.locale
    )

    return PaymentsProfileUiModel(
        paymentCards.map {
            PaymentCardUi(
                id = it.id,
                issuer = it.issuer,
                cardMaskedPan = it.maskedPan,
                lastUsed = resourceHelper.getString(
                    R.string.profile_payment_card_last_used_date,
                    datePattern.format(it.lastUsedTime)
                ),
                expires = it.expiryDate?.let {
                    shortExpiryPattern.format(it)
                },
                expiresAccessibilityLabel = it.expiryDate?.let {
                    longExpiryPattern.format(it)
                },
                isExpired = it.isExpired,
                name = it.name
            )
        },
        getPaymentsTip(resourceHelper)
    )
}
