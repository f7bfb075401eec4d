/*
 * Renders one design sample entry: a product buy section for a mocked product with quantity 0,
 * using the small add button, followed by a cell spacer. It is called like a function from a lazy
 * list item. Its event callback discards every amount change, so the quantity comes only from the
 * mocked product built on each composition.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.AddButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.ProductBuySection
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.getMockedProduct
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.feature.products.events.ProductAmountChanged

object AddButtonScreenItem3 {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        ProductBuySection(
            productItem = getMockedProduct(customQuantity = 0),
            onEvent = ::ignoreAmountChanged,
            modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding),
            buttonSize = AddButtonSize.Small,
            resourceHelper = previewResourceHelper(),
        )
        CellSpacer()
    }

    /**
     * Drops the event, so the sample stays static.
     */
    private fun ignoreAmountChanged(it: ProductAmountChanged) = Unit
}
