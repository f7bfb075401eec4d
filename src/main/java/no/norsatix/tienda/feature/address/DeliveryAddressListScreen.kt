/*
 * Draws the user's delivery address list inside the shared toolbar-and-list scaffold. The content
 * comes from the view model's uiState. Row events and Retry go through listEventHandler, which
 * gets the navigator and pushes events into viewModel.viewEvents. The list holds saved addresses
 * and tip blocks. The bottom add button appears only once at least one address is present;
 * otherwise the tip offers that action.
 */
package no.norsatix.tienda.feature.address

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.AddressSearchScreenComposeDestination
import com.belretec.messenger.support.AddressSearchScreenComposeNavArgs
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTip
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.feature.address.model.UserAddress
import no.norsatix.tienda.feature.address.ui.CellDeliveryAddress
import no.norsatix.tienda.feature.address.viewmodel.DeliveryAddressListViewModel
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.base.listEventHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The user's delivery addresses: each can be edited, deleted or set up for doorstep delivery; the
 * button below the list (or the tip shown when there is none) opens the address search to add one.
 * screenName is the analytics name of the screen.
 */
@Composable
fun DeliveryAddressListScreen(
    navigator: DestinationsNavigator,
    @StringRes screenName: Int = R.string.analytics_screen_delivery_list,
    viewModel: DeliveryAddressListViewModel = koinViewModel(),
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
) {
    // collectAsState without an initial value needs a StateFlow, whose current value is the start
    // value, so the screen recomposes on every new UiModel.
    val uiState by viewModel.uiState.collectAsState()
    // tryEmit does not suspend, so rows and the retry button can send events straight from click
    // lambdas outside any coroutine.
    val onEvent = listEventHandler(
        navigator = navigator,
        onEvent = { viewModel.viewEvents.tryEmit(it) },
    )
    // isLoading is true only in the Loading state. A Failed state still lists whatever data it
    // carries, below the error row.
    ComposeToolbarListBase(
        toolbarTitle = { resourceHelper.getString(R.string.delivery_detail_address_title) },
        destinationsNavigator = navigator,
        resourceHelper = resourceHelper,
        isLoading = uiState is UiModel.Loading,
        onErrorRetry = { onEvent(Retry) },
        bottomBar = {
            if (uiState.data?.any { it is UserAddress } == true) {
                // The button is shown when the data has at least one UserAddress. Null data gives
                // null == true, which is false, so there is no button; a list of only tips has
                // none either. The search is opened with default nav args, meaning no prefilled
                // query.
                TiendaPrimaryButton(
                    text = resourceHelper.getString(R.string.delivery_empty_view_tip_button),
                    onClick = { navigator.navigate(AddressSearchScreenComposeDestination(AddressSearchScreenComposeNavArgs())) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(SpacingTokens.medium),
                )
            }
        },
        listContent = {
            val state = uiState
            if (state is UiModel.Failed) {
                // The error row is always the first list item, so addresses still held in the
                // Failed state appear below it instead of being replaced.
                item {
                    // A null message falls back to the generic error title, and retrying sends the
                    // same Retry event as the scaffold's own retry.
                    ErrorRetry(
                        message = state.message ?: resourceHelper.getString(R.string.common_error_dialog_title),
                        resourceHelper = resourceHelper,
                        onRetry = { onEvent(Retry) },
                    )
                }
            }
            items(state.data.orEmpty()) { item ->
                when (item) {
                    is UserAddress -> CellDeliveryAddress(item = item, onEvent = onEvent, resourceHelper = resourceHelper)
                    is BlockItemUi.TipItemUi -> KTip(item, onEvent, imageLoader)
                }
            }
        },
    )
}
