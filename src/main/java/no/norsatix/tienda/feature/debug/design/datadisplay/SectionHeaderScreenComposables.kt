/*
 * Shows three variants of KSectionHeader as lazy-list item bodies: a product group header with
 * only a title, and two cart group headers that add a vector image and an amount text. The first
 * cart header passes a currency amount and leaves isProductAmount at its default. The second
 * passes a bare number with isProductAmount = true.
 */
package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSectionHeader
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.product.StickyHeader

/**
 * Each sample creates its own image engine from the current context and ends with a spacer of
 * height SpacingScale.c below the header.
 */
object SectionHeaderScreenComposables {
    /**
     * remember keeps one handler instance across recompositions, so KSectionHeader receives the
     * same onClick each time rather than a new lambda.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        val imageEngine = previewImageLoader()
        // Clicks on the sample header are ignored
        val clickHandler: (UiEvent) -> Unit = remember { {} }
        KSectionHeader(
            item = StickyHeader.ProductGroup(
                title = "Header"
            ),
            imageLoader = imageEngine,
            onClick = clickHandler
        )
        Spacer(
            modifier = Modifier.height(SpacingScale.c)
        )
    }
    /**
     * Both cart samples use the same vector resource id, so their image is identical and only the
     * amount fields differ between them.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        val imageEngine = previewImageLoader()
        // Clicks on the sample header are ignored
        val clickHandler: (UiEvent) -> Unit = remember { {} }
        KSectionHeader(
            item = StickyHeader.CartGroup(
                title = "Header",
                imageUi = BlockImageUi.HasImage(value = ImageUi.VectorResource(
                    id = 2131231271
                )),
                amountInfo = "169 NOK"
            ),
            imageLoader = imageEngine,
            onClick = clickHandler
        )
        Spacer(
            modifier = Modifier.height(SpacingScale.c)
        )
    }
    /**
     * Apart from the shorter amountInfo text, setting isProductAmount to true is the only change
     * from the previous sample.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        val imageEngine = previewImageLoader()
        // Clicks on the sample header are ignored
        val clickHandler: (UiEvent) -> Unit = remember { {} }
        KSectionHeader(
            item = StickyHeader.CartGroup(
                title = "Header",
                imageUi = BlockImageUi.HasImage(value = ImageUi.VectorResource(
                    id = 2131231271
                )),
                amountInfo = "160",
                isProductAmount = true
            ),
            imageLoader = imageEngine,
            onClick = clickHandler
        )
        Spacer(
            modifier = Modifier.height(SpacingScale.c)
        )
    }
}
