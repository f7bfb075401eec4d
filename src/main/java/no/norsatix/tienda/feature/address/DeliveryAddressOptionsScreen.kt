/*
 * Renders the delivery options list by observing the view model's UI state and list item flows and
 * handing them to the shared toolbar-and-list base. Loading and failure only set the loading flag
 * and title, and actions from items go back to the view model as view events.
 */
package no.norsatix.tienda.feature.address

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.address.viewmodel.DeliveryOptionsViewModel
import no.norsatix.tienda.feature.authentication.model.cell.AuthInformationModel
import no.norsatix.tienda.feature.authentication.screen.AuthInformationScreen
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun DeliveryOptionsScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: DeliveryOptionsViewModel = koinViewModel(),
    resourceHelper: ResourceHelper = koinInject(),
) {
    val uiState by viewModel.uiState.collectAsState()
    // Starts as an empty list, so no rows render until the flow first emits.
    val listItems by viewModel
        .listItems
        .collectAsState(emptyList())
    // A failed state shows its message as the title, or the retry accessibility string when the
    // message is null; any other state passes a null title.
    ComposeToolbarListBase(
        { "" },
        {
            populateDeliveryListItems(listItems, viewModel)
        },
        destinationsNavigator,
        resourceHelper,
        isLoading = uiState is UiModel.Loading,
        title = when (val state = uiState) {
            is UiModel.Failed -> state.message ?: resourceHelper.getString(R.string.accessibility_retry)
            else -> null
        },
    )
}

private fun LazyListScope.populateDeliveryListItems(
    listItems: List<GenericListItem>,
    viewModel: DeliveryOptionsViewModel,
) {
    // Only AuthInformationModel items produce content; any other item type renders nothing, so a
    // new item type needs its own branch here.
    tiendaItems(
        items = listItems.toImmutableList(),
    ) { item ->
        when (item) {
            is AuthInformationModel -> {
                // Item events are forwarded with tryEmit, a call that does not suspend and so can
                // run inside this callback.
                AuthInformationScreen(
                    item,
                    { viewModel.viewEvents.tryEmit(it) },
                    Modifier,
                    true,
                )
            }
            else -> Unit
        }
    }
}
