/*
 * Shows a bottom sheet listing the products of one discount, titled with the discount name. The
 * view model is resolved through Koin with the index as its parameter. Its uiState picks one of
 * three bodies under the header: an error with retry, a loading cell, or a product list. Row
 * events and retry go through a list event handler built from the navigator and a callback that
 * emits into the model's viewEvents. Closing the header pops the navigator's back stack.
 */
package no.norsatix.tienda.feature.products.discount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.lazy.LazyColumn
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.BottomSheetHeader
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler

/**
 * The model and helper defaults come from Koin, so callers normally pass only the name, the index
 * and the navigator. A different index yields a view model created with that parameter.
 */
@Composable
fun MixAndMatchDiscountSheet(
    discountName: String,
    index: Int,
    navigator: DestinationsNavigator,
    model: DiscountViewModel = koinViewModel { parametersOf(index) },
    helper: ResourceHelper = koinInject(),
) {
    val viewEvents = model.viewEvents
    val listEvents = listEventHandler(
        navigator = navigator,
        onEvent = remember<(UiEvent) -> Unit>(viewEvents) { { viewEvents.tryEmit(it) } },
    )
    // Delegating with by reads the collected state's current value, and each new emission
    // recomposes this sheet.
    val uiState by model.uiState.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        BottomSheetHeader(
            title = discountName,
            modifier = Modifier.padding(horizontal = SpacingScale.h),
            onEvent = { navigator.popBackStack() },
        )

        // Binding the state to a val lets each branch smart-cast it. Any other UiModel subtype
        // falls to else and shows only the header.
        when (val state = uiState) {
            is UiModel.Failed -> {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null failure message falls back to the generic failure string. Retry is
                    // sent through the same handler the rows use.
                    ErrorRetry(
                        message = state.message
                            ?: helper.getString(R.string.data_status_generic_fail),
                        resourceHelper = helper,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(SpacingScale.g),
                        onRetry = { listEvents(Retry) },
                    )
                }
            }

            is UiModel.Loading -> {
                CellLoading(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(SpacingScale.l),
                    color = TiendaTheme.semanticColors.a.b,
                )
            }

            is UiModel.Success -> {
                LazyColumn {
                    // tiendaItems passes each row's index. With three products, dividers follow
                    // rows 0 and 1 only. An empty list shows an empty column.
                    tiendaItems(state.data.products) { idx, product ->
                        ProductRowView(productItem = product, onEvent = listEvents)

                        // Divider between rows, none after the last one
                        if (idx != state.data.products.lastIndex) {
                            KDivider(
                                modifier = Modifier
                                    .background(TiendaTheme.semanticColors.a.b, RectangleShape)
                                    .padding(start = SpacingScale.e),
                            )
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
