package no.norsatix.tienda.feature.orderDetails

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.c
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.ContentFunction
import com.belretec.messenger.support.ItemList
import com.belretec.messenger.support.Modifier
import com.belretec.messenger.support.RectangleShape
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
fun <T> OrderDetailsView(
    orderNumber: String,
    state: UiModel<T>,
    onEvent: (AssortmentEvent) -> Unit,
    content: ContentFunction?,
    helper: ResourceHelper = koinInject(),
) {
    // Only Failed, Loading and Success draw anything. Any other UiModel state leaves the area
    // empty.
    when (state) {
        is UiModel.Failed -> {
            // Retry sends Refresh with the order number this view was given.
            ErrorRetry(
                errorMessage = helper.getString(R.string.order_details_empty_state_message),
                resourceHelper = helper,
                modifier =
                    androidx.compose.foundation.a.b(
                        c.d(Modifier, 1f),
                        TiendaTheme.semanticColors.background.primary,
                        RectangleShape,
                    ),
                onClick = { onEvent(OrderDetailsEvents.Refresh(orderNumber)) },
                errorTitle = helper.getString(R.string.order_details_empty_state_title),
            )
        }

        is UiModel.Loading -> {
            CircularProgressLoading(
                modifier =
                    androidx.compose.foundation.a.b(
                        c.d(Modifier, 1f),
                        TiendaTheme.semanticColors.background.primary,
                        RectangleShape,
                    ),
            )
        }

        is UiModel.Success -> {
            // A null content draws nothing even on success.
            content?.invoke(state)
        }

        else -> {}
    }
}

@Composable
fun OrderListDivider(
    listItems: ItemList<GenericListItem>,
    index: Int,
    isFirst: Boolean = true,
) {
    // getOrNull returns null for an out-of-range index, so the last item has no next item.
    val current = listItems.getOrNull(index)
    val next = listItems.getOrNull(index + 1)
    val modifier = Modifier
    when {
        // A section link gets a divider unless it sits at index 0 and isFirst is false.
        current is OrderDetailsSectionLink && (index != 0 || isFirst) -> {
            KDivider(
                modifier =
                    androidx.compose.foundation.layout.a.p(
                        modifier,
                        SpacingTokens.horizontalInset,
                        0f,
                        2,
                    ),
            )
        }

        // A divider goes only between two consecutive ordered products, so none follows the last
        // product in a run.
        current is OrderDetailsUIItems.OrderedProductItem && next is OrderDetailsUIItems.OrderedProductItem -> {
            KDivider(
                modifier =
                    androidx.compose.foundation.layout.a.r(
                        modifier,
                        SpacingTokens.horizontalInset,
                        0f,
                        0f,
                        0f,
                        14,
                    ),
            )
        }
    }
}
