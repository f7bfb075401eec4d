/*
 * Extension helpers that turn availability and discount data into small pill tags for product list
 * items, and that test list items for slot limits and search origin. Every tag is ExtraSmall and
 * uses its text as the title. Only the availability tag's pill variant depends on state, and only
 * its accessibility text is rewritten.
 */
package no.norsatix.tienda.feature.products.detail

import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.events.model.MixedSearchClickData
import no.norsatix.tienda.api.model.product.DiscountDto
import no.norsatix.tienda.api.model.search.SearchResultType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.helper.ProductDateFormatter
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.product.AvailabilityUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.repository.summonKoin

/**
 * Every " stk" with a leading space becomes " stykk", so "3 stk" reads as "3 stykk". It is used
 * only for the accessibility text of availability tags, and the visible title keeps the short
 * form.
 */
fun String.clearTagText(): String = this.replace(" stk", " stykk")

fun AvailabilityUi.convertAvailabilityToTag(isCart: Boolean): ProductListItem.Tag? {
    // Without availability text there is no tag, whichever availability variant this is.
    val tagText = this.availabilityText ?: return null
    return when (this) {
        is AvailabilityUi.AvailableUi -> {
            val kPillType =
                KPillType(
                    variant = KPillVariant.Neutral,
                    size = KPillSize.ExtraSmall,
                )
            ProductListItem.Tag(title = tagText, accessibilityText = tagText.clearTagText(), kPillType = kPillType)
        }

        is AvailabilityUi.NotAvailableUi -> {
            val kPillType =
                KPillType(
                    variant = if (notSoldToUser || isCart) KPillVariant.Critical else KPillVariant.Neutral,
                    size = KPillSize.ExtraSmall,
                )
            ProductListItem.Tag(title = tagText, accessibilityText = tagText.clearTagText(), kPillType = kPillType)
        }
    }
}

fun DiscountDto.convertDiscountExpiryToTag(): ProductListItem.Tag? {
    // The helper is fetched from Koin on every call, so Koin must already be started before tags
    // are built.
    val helper: ResourceHelper = summonKoin().get()
    val dateStr = activeUntil ?: return null
    // Returns null, and so no tag, when there is no expiry date or the formatter cannot format it.
    val dateFormatted = ProductDateFormatter().formatExpiryDate(instantString = dateStr, resourceHelper = helper) ?: return null
    val tagText = helper.getString(R.string.product_discount_valid_until, dateFormatted)
    val kPillType =
        KPillType(
            variant = KPillVariant.Neutral,
            size = KPillSize.ExtraSmall,
        )
    // Unlike availability tags, the accessibility text is the title unchanged.
    return ProductListItem.Tag(title = tagText, accessibilityText = tagText, kPillType = kPillType)
}

fun ProductListItem.isLimitedBySelectedSlot(): Boolean {
    // Only an unavailable item whose code names one of the three slot-related reasons counts.
    // Available items and any other code return false.
    val notAvailableUi = this.availability as? AvailabilityUi.NotAvailableUi ?: return false
    return notAvailableUi.availabilityCode == "unavailable_alcohol_time" ||
        notAvailableUi.availabilityCode == "unavailable_date" ||
        notAvailableUi.availabilityCode == "unavailable_weekday"
}

fun ProductListItem.isSearchV1(): Boolean {
    // The check is exact string equality, so "SearchV1" and the "Search" value below never match
    // the same item.
    return cartTrackingProduct.trackingLocation == "SearchV1"
}

fun ProductListItem.isSearchV2(): Boolean {
    return cartTrackingProduct.trackingLocation == "Search"
}

/**
 * The product id goes in the type field. The section name is the tracked source name only for
 * items from the "Search" location, and every other origin falls back to the product result type
 * value.
 */
fun ProductListItem.trackProductNavigation(): AssortmentEvent =
    MixedSearchClickData(
        element = SearchResultType.PRODUCT.value,
        type = id.toString(),
        sectionName = if (isSearchV2()) cartTrackingProduct.fromSourceName else SearchResultType.PRODUCT.value,
    )
