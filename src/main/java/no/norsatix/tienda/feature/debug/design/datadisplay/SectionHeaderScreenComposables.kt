package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.layout.c
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.Hr1
import com.belretec.messenger.support.LX0
import com.belretec.messenger.support.P21
import com.belretec.messenger.support.kT0
import com.belretec.messenger.support.y32
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSectionHeader
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.product.StickyHeader

/**
 * Each sample creates its own image engine from the current context and ends with a spacer of
 * height kT0.c below the header.
 */
object SectionHeaderScreenComposables {
    /**
     * The click handler is wrapped in remember so the same instance is passed on every
     * recomposition.
     */
    internal val lambda_1: @Composable LX0.() -> Unit = {
        val imageEngine = Hr1.m(LocalContext.current)
        // Clicks on the sample header are ignored
        val clickHandler: (P21) -> Unit = remember { {} }
        KSectionHeader(
            stickyHeader = StickyHeader.ProductGroup(
                name = "Header"
            ),
            imageEngine = imageEngine,
            onSectionHeaderClick = clickHandler
        )
        y32.a(
            modifier = c.e(Ag1.d, kT0.c)
        )
    }
    /**
     * CartGroup sample with an icon and a price-style top-left text, shown without highlight.
     */
    internal val lambda_2: @Composable LX0.() -> Unit = {
        val imageEngine = Hr1.m(LocalContext.current)
        // Clicks on the sample header are ignored
        val clickHandler: (P21) -> Unit = remember { {} }
        KSectionHeader(
            stickyHeader = StickyHeader.CartGroup(
                name = "Header",
                icon = BlockImageUi.HasImage(image = ImageUi.VectorResource(
                    iconResId = 2131231271
                )),
                topLeftText = "169 NOK"
            ),
            imageEngine = imageEngine,
            onSectionHeaderClick = clickHandler
        )
        y32.a(
            modifier = c.e(Ag1.d, kT0.c)
        )
    }
    /**
     * Same as the previous sample but with topLeftTextHighlight set, so the two can be compared
     * for the highlight effect alone.
     */
    internal val lambda_3: @Composable LX0.() -> Unit = {
        val imageEngine = Hr1.m(LocalContext.current)
        // Clicks on the sample header are ignored
        val clickHandler: (P21) -> Unit = remember { {} }
        KSectionHeader(
            stickyHeader = StickyHeader.CartGroup(
                name = "Header",
                icon = BlockImageUi.HasImage(image = ImageUi.VectorResource(
                    iconResId = 2131231271
                )),
                topLeftText = "160",
                topLeftTextHighlight = true
            ),
            imageEngine = imageEngine,
            onSectionHeaderClick = clickHandler
        )
        y32.a(
            modifier = c.e(Ag1.d, kT0.c)
        )
    }
}
