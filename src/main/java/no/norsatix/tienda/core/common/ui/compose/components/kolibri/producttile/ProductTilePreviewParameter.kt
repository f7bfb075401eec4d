/*
 * Supplies three mocked products for Compose previews: one plain, one discounted and one sold out.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import no.norsatix.tienda.core.ui.model.product.ProductListItem

class ProductTilePreviewParameter : PreviewParameterProvider<ProductListItem> {
    /**
     * The sold-out entry leaves hasDiscount to getMockedProduct's default.
     */
    override val values: Sequence<ProductListItem> = sequenceOf(
        getMockedProduct(hasDiscount = false, isSoldOut = false),
        getMockedProduct(hasDiscount = true, isSoldOut = false),
        getMockedProduct(isSoldOut = true),
    )
}
