/*
 * Three composable wrappers put a ProductRowView inside different list chrome, and each passes the
 * item, the event callback and the Koin-injected image loader and resource helper straight
 * through. The first two take isFirst and isLast so the row's rounded corners match its place in a
 * grouped list. One of them lifts the row with a small shadow. The other draws a border by
 * painting a background and then insetting the Surface by the stroke width. The third stacks the
 * row in a Column with an optional divider below it.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.UiEvent
import androidx.compose.ui.graphics.RectangleShape
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.getListItemBackgroundShape
import no.norsatix.tienda.core.common.ui.extensions.listItemBackgroundShape
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import org.koin.compose.koinInject

/**
 * Shadowed variant: the Surface lifts the row with a small shadow instead of drawing a stroke, and
 * clickable is forwarded unchanged as isMixAndMatchProduct.
 */
@Composable
fun ProductRowShadowWrapper(
    productItem: ProductListItem,
    onEvent: (UiEvent) -> Unit,
    isFirst: Boolean,
    isLast: Boolean,
    modifier: Modifier = Modifier,
    clickable: Boolean = true,
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
) {
    // The same position-based shape clips the row's content and outlines its shadow, so a middle
    // row (isFirst and isLast both false) gets the shape chosen for inner rows.
    Surface(
        modifier = modifier,
        shape = getListItemBackgroundShape(isFirst, isLast),
        shadowElevation = TiendaDimensions.elevationSmall,
    ) {
        ProductRowView(
            productItem,
            imageLoader = imageLoader,
            resourceHelper = resourceHelper,
            isMixAndMatchProduct = clickable,
            onEvent = onEvent,
        )
    }
}

@Composable
fun ProductRowWrapper(
    productItem: ProductListItem,
    onEvent: (UiEvent) -> Unit,
    isFirst: Boolean,
    isLast: Boolean,
    modifier: Modifier = Modifier,
    clickable: Boolean = true,
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
) {
    // Modifier order matters here: the background is painted before the padding, so it fills the
    // whole area. The Surface then draws only inside the inset, which leaves a band one stroke
    // wide visible around it.
    Surface(
        modifier =
            modifier
                .listItemBackgroundShape(isFirst, isLast)
                .background(TiendaTheme.semanticColors.i.b, RectangleShape)
                // The stroke shows through on the sides, and on top/bottom only for the first/last row.
                .padding(
                    start = TiendaDimensions.stroke,
                    top = if (isFirst) TiendaDimensions.stroke else 0.dp,
                    end = TiendaDimensions.stroke,
                    bottom = if (isLast) TiendaDimensions.stroke else 0.dp,
                ),
        shape = getListItemBackgroundShape(isFirst, isLast),
    ) {
        // clickable is passed on as isMixAndMatchProduct, so passing false sets that flag to false
        // on the row.
        ProductRowView(
            productItem,
            imageLoader = imageLoader,
            resourceHelper = resourceHelper,
            isMixAndMatchProduct = clickable,
            onEvent = onEvent,
        )
    }
}

/**
 * A product row with an optional divider below it, for plain lists such as the unavailable
 * products sheet. The crossed variant is the row's own unavailable styling (struck-through title
 * and old price come from the item), and such a row is not tappable for selection.
 */
@Composable
fun ProductRowWrapper(
    cell: ProductListItem,
    onEvent: (UiEvent) -> Unit,
    hasSeparator: Boolean = false,
    useCrossedVariant: Boolean = false,
    modifier: Modifier = Modifier,
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
) {
    // The Column only stacks the row and its optional divider, and the caller's modifier applies
    // to both together.
    Column(modifier = modifier) {
        // The flag is inverted: useCrossedVariant = true gives isMixAndMatchProduct = false, and
        // the default false gives true.
        ProductRowView(
            cell,
            imageLoader = imageLoader,
            resourceHelper = resourceHelper,
            isMixAndMatchProduct = !useCrossedVariant,
            onEvent = onEvent,
        )
        // Defaults to no divider, so the caller decides per item, for example leaving it off the
        // last row.
        if (hasSeparator) {
            KDivider()
        }
    }
}
