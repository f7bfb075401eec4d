/*
 * Renders one design sample entry: a product buy section for a mocked product with quantity 5 and
 * the small add button. It is called like a function from a lazy list item, and its event callback
 * discards every amount change. Unlike the other three add-button samples, it emits no cell spacer
 * after the section.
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
import no.norsatix.tienda.feature.products.events.ProductAmountChanged

object AddButtonScreenItem4 {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        ProductBuySection(
            productItem = getMockedProduct(customQuantity = 5),
            onEvent = ::ignoreAmountChanged,
            modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding),
            buttonSize = AddButtonSize.Small,
            resourceHelper = previewResourceHelper(),
        )
    }

    /**
     * Ignores the event, so the quantity comes only from the mocked product.
     */
    private fun ignoreAmountChanged(it: ProductAmountChanged) = Unit
}
