package no.norsatix.tienda.data.usecase.giftcard

import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import no.norsatix.tienda.api.model.giftcard.GiftCardDto
import no.norsatix.tienda.core.common.ui.util.formatter.PriceFormatter
import no.norsatix.tienda.core.helper.GiftCardDateFormatter
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.mapPill
import no.norsatix.tienda.data.repository.util.BuildHelper
import no.norsatix.tienda.feature.loyalty.model.GiftCardUi

import timber.log.Timber

public fun GiftCardDto.mapGiftCardToUi(resourceHelper: ResourceHelper): GiftCardUi {
  val pill = status.mapPill()
  // This local shadows the DTO's grossAmount. It is passed as grossAmountFormatted, while the
  // initial amount fills initialAmountFormatted.
  val grossAmount = PriceFormatter.getPrice(grossAmount, currency)
  val gcInitialAmount = PriceFormatter.getPrice(initialAmount, currency)
  // Stays null when the card has no lastAllowedUseDate.
  val expiryDateLongFormat =
    lastAllowedUseDate?.let { mapShortExpiryDateToLongExpiryDate(it, resourceHelper) }

  return GiftCardUi(
    status = pill,
    activated = activated,
    logoOverrideUrl = logoOverrideUrl,
    lastAllowedUseDateShort = lastAllowedUseDate,
    lastAllowedUseDateLong = expiryDateLongFormat,
    confettiUrl = confettiUrl,
    type = type,
    giftCardNumber = giftCardNumber,
    percentRemaining = percentRemaining,
    isMathemBrand = BuildHelper.isMathem(),
    initialAmountFormatted = gcInitialAmount,
    grossAmountFormatted = grossAmount,
  )
}

private fun mapShortExpiryDateToLongExpiryDate(
  expiryDate: String,
  resourceHelper: ResourceHelper,
): String {
  try {
    // Parse the date in the format: dd.MM.yyyy
    val localDate =
      LocalDate.parse(
        expiryDate,
        DateTimeFormatter.ofPattern("dd'.'MM'.'yyyy", resourceHelper.locale),
      )
    // Midnight of that date in the device's time zone, using the UTC offset in effect on that
    // date. For example, 31.12.2025 becomes 2025-12-31T00:00 local time as an ISO instant.
    val localDateTime =
      localDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toString()

    return GiftCardDateFormatter().formatExpiryDate(
      instantString = localDateTime,
      resourceHelper = resourceHelper,
    ) ?: expiryDate
  } catch (e: Exception) {
    Timber.e(e)
    return expiryDate
  }
}
