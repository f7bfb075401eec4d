/*
 * Turns a ProductListItem into the extras and contexts of a viewable analytics event.
 * convertToViewableMap stores the id and availability, then merges in the price values. For a
 * discounted item, those values include a number parsed from the pre-discount price text through
 * findAndSplit. viewableEventContexts builds each tracking context only when its key field is
 * non-null, then drops the nulls.
 */
package no.norsatix.tienda.analytics.events.extension

import no.norsatix.tienda.analytics.events.context.EventContext
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.events.context.ProductListContext
import no.norsatix.tienda.analytics.events.context.SourceContext
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.ProductPriceUi

fun ProductListItem.convertToViewableMap(): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    map.putAll(
        mapOf(
            "productId" to this.id,
            "isAvailable" to this.availability.isAvailable,
        ),
    )
    map.putAll(this.getPriceRelatedValues())

    return map
}

// Splits a price text into its amount and its currency part.
private fun findAndSplit(str: String): List<String> {
    if (str.contains("€")) {
        // This is safe from the empty-string case because contains already proved the text holds
        // at least one character.
        val isEuroAtStart = str.first().toString() == "€"
        var replaceWith = str.replace("€", "")

        replaceWith = replaceWith
            .let {
                if (isEuroAtStart) {
                    it
                } else {
                    // For a trailing sign, this drops the last character left after removing "€":
                    // "12,50 €" becomes "12,50 " and then "12,50".
                    it.dropLast(1)
                }
            }
        return listOf(replaceWith, "€")
    }

    // Without a euro sign, the text splits on spaces: "kr 12,50" gives ["kr", "12,50"].
    return str
        .split(" ")
}

private fun ProductListItem.getPriceRelatedValues(): Map<String, Any> {
    val map = when (val pricing = this.productPrice) {
        is ProductPriceUi.RegularPriceUi -> {
            mapOf(
                "currency" to this.currency,
                "grossPrice" to pricing.price,
            )
        }
        is ProductPriceUi.DiscountPriceUi -> {
            val pricePiece = findAndSplit(pricing.unDiscountedGrossPrice.text)
            mapOf(
                "currency" to this.currency,
                "grossPrice" to pricing.price,
                "preDiscountGrossPrice" to (pricePiece.firstOrNull { it.any(Char::isDigit) } ?: pricePiece[0]).replace(",", ".").toDouble(),
            )
        }
    }

    return map
}

fun ProductListItem.viewableEventContexts(): List<EventContext> {
    val trackingProduct = this.cartTrackingProduct
    val locationContext = if (trackingProduct.trackingLocation != null) {
        LocationContext(
            locationName = trackingProduct.trackingLocation,
            locationType = trackingProduct.trackingLocationType,
            locationDetailName = trackingProduct.trackingLocationDetail,
            locationId = trackingProduct.trackingLocationId,
        )
    } else {
        null
    }

    val productListContext = if (trackingProduct.trackingListName != null) {
        ProductListContext(
            listName = trackingProduct.trackingListName,
        )
    } else {
        null
    }

    val sourceContext = if (trackingProduct.trackingSourceUUID != null) {
        SourceContext(trackingProduct.trackingSourceUUID)
    } else {
        null
    }

    // The order is location, product list, source, then dinner list, with absent contexts removed.
    return listOf(
        locationContext,
        productListContext,
        sourceContext,
        this.dinnerListContext,
    )
        .filterNotNull()
}
