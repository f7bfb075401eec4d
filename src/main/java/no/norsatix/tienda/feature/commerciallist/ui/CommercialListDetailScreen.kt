/*
 * Shows one commercial list: a scrolling header followed by product rows, inside a toolbar that
 * gains a title and elevation once the list's scroll state reports the title as visible. The view
 * model is created through Koin with the list id and supplies two streams, a UiModel state that
 * chooses between error, loading and content, and a separate item list that fills the rows. Header
 * actions call the view model directly, while product row events go to the shared list event
 * handler with the navigator. The screen and Content share one LazyListState, so the toolbar
 * follows the same scroll position the list uses.
 */
package no.norsatix.tienda.feature.commerciallist.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.CommercialListParam
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.isTitleVisible
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.commerciallist.event.CommercialListDetailEvent
import no.norsatix.tienda.feature.commerciallist.model.CommercialListDetail
import no.norsatix.tienda.feature.commerciallist.viewmodel.CommercialListDetailViewModel

@Composable
fun CommercialListDetailScreen(
    param: CommercialListParam,
    navigator: DestinationsNavigator,
    @StringRes screenNameRes: Int = R.string.analytics_screen_commercial_list_detail,
    viewModel: CommercialListDetailViewModel = koinViewModel { parametersOf(param.listId) },
    resourceHelper: ResourceHelper = koinInject()
) {
    // The handler receives the navigator plus a remembered lambda that ignores every event, so the
    // same lambda instance is passed on each recomposition.
    val eventHandler = listEventHandler(
        navigator,
        onEvent = remember { { _: UiEvent -> } }
    )
    val uiState by viewModel.uiState.collectAsState()
    // The initial empty list gives the rows a value before the item flow first emits, so a Success
    // state can render with only the header.
    val listItems = viewModel.listItems.collectAsState(initial = emptyList())

    SystemUiColors(TiendaTheme.semanticColors.a.b)

    val listState = rememberLazyListState()
    val isTitleVisible by listState.isTitleVisible()

    // The title is blank until the list reports it visible, and also blank while there is no data
    // or header title; for example, a scrolled list whose state has no data still shows an empty
    // title.
    val title = if (isTitleVisible) {
        uiState.data?.header?.title ?: ""
    } else {
        ""
    }

    Scaffold(
        topBar = {
            TiendaToolBarWithBackButton(
                onBackPress = { navigator.popBackStack() },
                modifier = Modifier,
                title = title,
                backgroundColor = TiendaTheme.semanticColors.a.b,
                icon = 2131230942,
                elevation = if (isTitleVisible) {
                    TiendaDimensions.defaultElevation
                } else {
                    0.dp
                }
            )
        },
        contentColor = TiendaTheme.semanticColors.a.b
    ) { paddingValues ->
        when (val state = uiState) {
            is UiModel.Failed -> {
                // A null failure message falls back to the generic failure string; retry is
                // delegated to the view model, which is expected to move the state on.
                ErrorRetry(
                    message = state.message ?: resourceHelper.getString(R.string.data_status_generic_fail),
                    resourceHelper = resourceHelper,
                    modifier = Modifier.fillMaxWidth(),
                    onRetry = { viewModel.retry() }
                )
            }

            is UiModel.Loading -> {
                CellLoading(color = TiendaTheme.semanticColors.a.b)
            }

            is UiModel.Success -> {
                Content(
                    data = state.data,
                    items = listItems.value.toImmutableList(),
                    viewModel = viewModel,
                    onEvent = eventHandler,
                    listState = listState,
                    modifier = Modifier.padding(paddingValues)
                )
            }

            else -> {}
        }
    }
}

@Composable
private fun Content(
    data: CommercialListDetail,
    items: ImmutableList<GenericListItem>,
    viewModel: CommercialListDetailViewModel,
    onEvent: (UiEvent) -> Unit,
    listState: LazyListState,
    modifier: Modifier = Modifier
) {
    // Keying on the view model keeps the same callback instance across recompositions and builds a
    // new one only when a different view model arrives.
    val onHeaderEvent: (CommercialListDetailEvent) -> Unit = remember(viewModel) {
        { event ->
            when (event) {
                CommercialListDetailEvent.AddAll -> viewModel.buyAll()
                CommercialListDetailEvent.RemoveAll -> viewModel.removeAll()
            }
        }
    }

    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        item {
            CommercialListDetailHeader(
                data = data.header,
                modifier = Modifier
                    .background(TiendaTheme.semanticColors.a.b)
                    .padding(top = TiendaDimensions.appBarHeight),
                onEvent = onHeaderEvent
            )
        }

        tiendaItems(items) { item ->
            if (item is ProductListItem) {
                ProductRowView(
                    productItem = item,
                    onEvent = onEvent
                )
            }
        }
    }
}
