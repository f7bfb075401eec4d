/*
 * Renders one design sample entry: a product buy section for a mocked product with quantity 5 and
 * a medium add button, followed by a cell spacer. It is called like a function from a lazy list
 * item. Amount-changed events are dropped, so the shown quantity comes only from the mocked
 * product built here.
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

object AddButtonScreenItem2 {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        ProductBuySection(
            productItem = getMockedProduct(customQuantity = 5),
            onEvent = ::ignoreAmountChanged,
            modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding),
            buttonSize = AddButtonSize.Medium,
            resourceHelper = previewResourceHelper(),
        )
        CellSpacer()
    }

    /**
     * Ignores the event, so taps never raise or lower the sample's quantity.
     */
    private fun ignoreAmountChanged(it: ProductAmountChanged) = Unit
}
