/*
 * Shared Compose pieces for the order details screen. OrderDetailsView maps a UiModel state to a
 * full-screen error with retry, a full-screen spinner, or the caller's content, which gets the
 * Success state as its receiver. OrderListDivider decides for each list index whether a divider is
 * drawn after that row.
 */
package no.norsatix.tienda.feature.orderDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CircularProgressLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsSectionLink
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems
import org.koin.compose.koinInject

@Composable
fun <T : Any> OrderDetailsView(
    orderNumber: String,
    state: UiModel<T>,
    onEvent: (AssortmentEvent) -> Unit,
    content: (@Composable UiModel.Success<T>.() -> Unit)?,
    helper: ResourceHelper = koinInject(),
) {
    // Any UiModel case other than Failed, Loading or Success falls to the else branch and renders
    // nothing.
    when (state) {
        is UiModel.Failed -> {
            ErrorRetry(
                message = helper.getString(R.string.order_details_empty_state_message),
                resourceHelper = helper,
                modifier =
                    Modifier.fillMaxSize(1f).background(
                        TiendaTheme.semanticColors.background.primary,
                        RectangleShape,
                    ),
                onRetry = { onEvent(OrderDetailsEvents.Refresh(orderNumber)) },
            )
        }

        is UiModel.Loading -> {
            CircularProgressLoading(
                modifier =
                    Modifier.fillMaxSize(1f).background(
                        TiendaTheme.semanticColors.background.primary,
                        RectangleShape,
                    ),
            )
        }

        is UiModel.Success -> {
            // content is nullable; when it is null, a successful state draws nothing.
            content?.invoke(state)
        }

        else -> {}
    }
}

@Composable
fun OrderListDivider(
    listItems: List<GenericListItem>,
    index: Int,
    isFirst: Boolean = true,
) {
    // getOrNull turns out-of-range indexes into null, so the last row has no next item and an
    // index past the end draws no divider.
    val current = listItems.getOrNull(index)
    val next = listItems.getOrNull(index + 1)
    val modifier = Modifier
    when {
        // Section links get a divider inset on both sides, except at index 0 when isFirst is
        // false; index 0 with isFirst = true still draws one.
        current is OrderDetailsSectionLink && (index != 0 || isFirst) -> {
            KDivider(
                modifier =
                    modifier.padding(horizontal = SpacingTokens.horizontalInset),
            )
        }

        // Draws a divider only between two consecutive product rows, inset from the start side
        // only; a product row that is followed by anything else, or is last, gets none.
        current is OrderDetailsUIItems.OrderedProductItem && next is OrderDetailsUIItems.OrderedProductItem -> {
            KDivider(
                modifier =
                    modifier.padding(start = SpacingTokens.horizontalInset),
            )
        }
    }
}
