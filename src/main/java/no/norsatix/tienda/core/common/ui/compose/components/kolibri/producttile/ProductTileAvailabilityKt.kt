/*
 * Shows one availability or discount pill for a product tile, or nothing when the item has
 * neither.
 */
@file:JvmName("ProductTileAvailabilityKt")

package no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.products.detail.convertAvailabilityToTag

@Composable
fun ProductTileAvailability(productItem: ProductListItem, modifier: Modifier = Modifier) {
    // Availability wins: discountExpiry is used only when convertAvailabilityToTag returns null
    // for this availability and isUnavailable flag.
    val tag =
        productItem.availability.convertAvailabilityToTag(productItem.isUnavailable) ?: productItem.discountExpiry
    // With no tag nothing is emitted, so the pill takes no space.
    if (tag != null) {
        KPill(
            tag.title,
            tag.kPillType,
            modifier.padding(horizontal = SpacingTokens.space1x),
            contentDescription = tag.accessibilityText
        )
    }
}
