/*
 * Renders one entry of a design sample list: a product buy section for a mocked product with
 * quantity 0 and a medium add button, then a cell spacer. The object is called like a function
 * from a lazy list item. Its amount-changed callback drops every event, so nothing here changes
 * the quantity that is passed in.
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

object AddButtonScreenItem1 {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        ProductBuySection(
            productItem = getMockedProduct(customQuantity = 0),
            onEvent = ::ignoreAmountChanged,
            modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding),
            buttonSize = AddButtonSize.Medium,
            resourceHelper = previewResourceHelper(),
        )
        CellSpacer()
    }

    /**
     * Discards the event so the sample can take part in the section's event flow without any
     * product logic.
     */
    private fun ignoreAmountChanged(it: ProductAmountChanged) = Unit
}
