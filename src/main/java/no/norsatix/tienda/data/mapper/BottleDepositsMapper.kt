/*
 * Converts bottle-deposit records from the API into UI items and groups those items by calendar
 * month. Each record's identifier is masked, its numeric status is reduced to one of three levels,
 * and any nested refund gets its gross amount formatted as a price. groupByMonthYear then buckets
 * the converted items by the UTC month of their createdTime, keeping the order in which months
 * first appear.
 */
package no.norsatix.tienda.data.mapper

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import no.norsatix.tienda.api.model.bottleDeposits.BottleDepositRecordDto
import no.norsatix.tienda.api.model.bottleDeposits.RefundRecordDto
import no.norsatix.tienda.core.common.ui.util.formatter.PriceFormatter
import no.norsatix.tienda.feature.bottleDeposits.model.BottleDepositUiItem
import no.norsatix.tienda.feature.bottleDeposits.model.RefundRecordUiItem
import no.norsatix.tienda.feature.bottleDeposits.model.StatusType

fun Double.formatCurrency(): String = PriceFormatter.getPrice(this, null)

// Masks the identifier, keeping only its last four characters
fun String.trimIdentifier() = "****${substring(length.minus(4).coerceAtLeast(0))}"

/**
 * Any value of 3 or below, including zero and negatives, is INFO, exactly 4 is SUCCESS, and 5 or
 * above is CRITICAL. For example, 2 gives INFO and 7 gives CRITICAL.
 */
fun Int.mapStatus() =
    if (this <= 3) {
        StatusType.INFO
    } else if (this == 4) {
        StatusType.SUCCESS
    } else {
        StatusType.CRITICAL
    }

/**
 * Keeps input order and size. An identifier such as "ABC12345" becomes "****2345", and a null
 * refundRecord stays null.
 */
fun List<BottleDepositRecordDto>.toBottleDepositItem(): List<BottleDepositUiItem> {
    return map { bottleDepositRecordDto ->
        val bottleDepositUiItem = with(bottleDepositRecordDto) {
            BottleDepositUiItem(
                identifier = identifier.trimIdentifier(),
                createdTimeText = createdTimeText,
                createdTime = createdTime,
                status = status.mapStatus(),
                statusText = statusText,
                refundRecord = refundRecord?.toRefundRecordUiItem()
            )
        }

        return@map bottleDepositUiItem
    }
}

fun RefundRecordDto.toRefundRecordUiItem() =
    with(this) {
        RefundRecordUiItem(
            usedAtOrderNumber = usedAtOrderNumber,
            grossAmount = grossAmount.formatCurrency(),
            currency = currency,
        )
    }

fun List<BottleDepositUiItem>.groupByMonthYear(
    locale: Locale = Locale.ENGLISH,
): Map<String, List<BottleDepositUiItem>> {
    // A linked map keeps months in order of first appearance, so input sorted newest first yields
    // newest month first.
    val groupedMap = linkedMapOf<String, MutableList<BottleDepositUiItem>>()

    val formatter = DateTimeFormatter.ofPattern("MMMM yyyy", locale)

    for (item in this) {
        // createdTime must be an ISO-8601 instant ending in Z or an offset. Any other text throws
        // DateTimeParseException and aborts the whole grouping.
        val instant = Instant.parse(item.createdTime)
        // A fixed UTC zone groups an item created just before local midnight at month end by its
        // UTC month, not the device's month.
        val zonedDateTime = instant.atZone(ZoneId.of("UTC"))
        val monthYearString = formatter.format(zonedDateTime)

        groupedMap.computeIfAbsent(monthYearString) { mutableListOf() }.add(item)
    }

    return groupedMap
}
