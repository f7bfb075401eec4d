/*
 * Turns the order-details use case's flows into screen state and one-off UI signals, and sends
 * screen events back to that use case or to the app-wide event flow. At startup the view model
 * starts collectors that copy the recipes and order-info results into two Loading-initialised
 * state flows and show secondary errors as snack bars. Bottom sheets and snack bars go out on
 * shared flows that neither replay nor queue much, while scroll positions go through a buffered
 * channel. The scroll path waits for the next successful order state before it sends an index.
 */
package no.norsatix.tienda.feature.orderDetails

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.WebViewScreen
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarUiModel
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.RefreshFrontPageValue
import no.norsatix.tienda.core.ui.cell.compose.ExtraLineInfoClicked
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.feature.orderDetails.model.OrderDetails
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems

/**
 * Reads its combined order state through the inherited uiState and state, and turns events from
 * onEvent into emissions on its own flows or on appEventFlow.
 */
class OrderDetailsViewModel(
    private val orderUseCase: OrderDetailsUseCase,
    private val resourceHelper: ResourceHelper,
    private val appEventFlow: MutableSharedFlow<Any>
) : BaseViewModel<OrderDetails>() {

    /**
     * Starts as Loading so the screen shows progress until handleRecipes copies the first result
     * from the use case.
     */
    private val _recipesFragmentUi =
        MutableStateFlow<UiModel<GenericListUi>>(UiModel.Loading())
    private val _orderInfoFragmentUi =
        MutableStateFlow<UiModel<GenericListUi>>(UiModel.Loading())

    /**
     * With replay 0 and one extra buffer slot, tryEmit drops a sheet when nobody is collecting,
     * and late collectors never see earlier sheets.
     */
    private val _bottomSheetFlow = MutableSharedFlow<OrderDetailsBottomSheet>(replay = 0, extraBufferCapacity = 1)
    val bottomSheetFlow = _bottomSheetFlow.asSharedFlow()

    /**
     * Same drop-when-unobserved behaviour as the bottom sheet flow, so an error shown while nobody
     * collects is lost.
     */
    private val _snackBarFlow = MutableSharedFlow<TiendaSnackBarUiModel>(replay = 0, extraBufferCapacity = 1)
    val snackBarFlow = _snackBarFlow.asSharedFlow()

    /**
     * Unlike the shared flows, a buffered channel keeps scroll positions until they are received,
     * and receiveAsFlow gives each value to only one collector.
     */
    private val _scrollToFlow = Channel<Int>(Channel.BUFFERED)

    /**
     * A getter rather than a stored value, so it reads the use case's current ID on every access.
     */
    val receivedOrderID get() = orderUseCase.receivedOrderID

    val recipesFragmentUi: StateFlow<UiModel<GenericListUi>>
        get() = _recipesFragmentUi

    val orderInfoFragmentUi: StateFlow<UiModel<GenericListUi>>
        get() = _orderInfoFragmentUi

    val scrollToFlow get() = _scrollToFlow.receiveAsFlow()

    /**
     * Each handle call launches its own collector in viewModelScope, so all of them run until the
     * view model is cleared.
     */
    init {
        handleUseCase(orderUseCase)

        handleSecondaryErrors()
        handleRecipes()
        handleOrderInfo()
    }

    /**
     * Error becomes Failed with the error's description, Success passes its data through, and
     * Loading maps to a new Loading.
     */
    private fun handleOrderInfo() {
        viewModelScope.launch {
            orderUseCase.orderInfoFragmentUi
                .map { result ->
                    when (result) {
                        is DataResult.Error -> UiModel.Failed(
                            message = result.description
                        )

                        is DataResult.Success -> UiModel.Success(
                            result.data
                        )

                        DataResult.Loading -> UiModel.Loading()
                    }
                }
                .collect { _orderInfoFragmentUi.value = it }
        }
    }

    /**
     * Uses the same mapping as handleOrderInfo, but for the use case's meal results.
     */
    private fun handleRecipes() {
        viewModelScope.launch {
            orderUseCase.mealsUi
                .map { result ->
                    when (result) {
                        is DataResult.Error -> UiModel.Failed(
                            message = result.description
                        )

                        is DataResult.Success -> UiModel.Success(
                            result.data
                        )

                        DataResult.Loading -> UiModel.Loading()
                    }
                }
                .collect { _recipesFragmentUi.value = it }
        }
    }

    /**
     * Each secondary error becomes a snack bar instead of replacing the main screen state.
     */
    private fun handleSecondaryErrors() {
        viewModelScope.launch {
            orderUseCase.secondaryErrors.collect { showErrorMessage(it) }
        }
    }

    /**
     * Called only from the ScrollTo event, after the screen has asked for a reload.
     */
    private fun scrollToAfterReload(idToScrollTo: Int, scrollToTop: Boolean) {
        showLoading()

        viewModelScope.launch {

            // Only the first successful state after the reload is taken, so loading and failed
            // states never produce a scroll request and one scroll position is sent.
            uiState
                .filterIsInstance<UiModel.Success<OrderDetails>>()
                .take(1)
                .collect { data ->
                    val scrollTo = if (scrollToTop) -1 else {
                        // Number of items before the index we want to scroll to
                        data.data.listItems.indexOfFirst { it is OrderDetailsUIItems.OrderedProductItem && it.id == idToScrollTo }
                    }
                    // Sends -1 for scroll-to-top. As an example, with items [summary, product id
                    // 7, product id 9] and id 9, it sends 2. It also sends -1 when no ordered
                    // product has that id.
                    _scrollToFlow.send(scrollTo)
                }
        }
    }

    /**
     * A null message falls back to the common error title string, so a snack bar is always shown.
     */
    private fun showErrorMessage(message: String?) {
        _snackBarFlow.tryEmit(
            TiendaSnackBarUiModel.Regular(
                message
                    ?: resourceHelper.getString(R.string.common_error_dialog_title),
            )
        )
    }

    fun downloadReceipt() {
        orderUseCase.downloadReceipt()
    }

    /**
     * Each event is handled in a new viewModelScope coroutine. Event types that no branch matches
     * are ignored, and for alert buttons only Direction navigations are forwarded.
     */
    override fun onEvent(event: AssortmentEvent) {
        viewModelScope.launch {
            when (event) {
                is OrderDetailsEvents.AddToCart -> {
                    // Closes any open sheet before all products are added to the cart.
                    _bottomSheetFlow.tryEmit(OrderDetailsBottomSheet.NoBottomSheet)
                    orderUseCase.addAllToCart()
                }

                is OrderDetailsEvents.Refresh -> {
                    // The result of tryEmit is not checked, so a refresh the input flow cannot
                    // take right away is dropped.
                    orderUseCase.orderIdInputFlow.tryEmit(event.orderId)
                }

                is OrderDetailsEvents.ScrollTo -> {
                    scrollToAfterReload(event.idToScrollTo, event.scrollToTop)
                }

                is ExtraLineInfoClicked -> {
                    _bottomSheetFlow.tryEmit(
                        OrderDetailsBottomSheet.WeightReservationBottomSheet(
                            event.title,
                            event.description
                        )
                    )
                }

                is OrderDetailsEvents.ToggleDoorStepDelivery -> {
                    // Asks the front page to refresh before the delivery setting is changed.
                    appEventFlow.tryEmit(AppEvent.NeedRefresh(RefreshFrontPageValue.FROM_WEBVIEW))
                    orderUseCase.toggleDoorStepDelivery(event.url, event.enabled)
                }

                is OrderDetailsEvents.ContactCustomerSupport -> {
                    val customerSupportUrl = orderUseCase.customerSupportUrl

                    // The web view is opened only when the use case's enabled check returns false
                    // and a non-empty support URL exists. Otherwise the customer service action
                    // opens.
                    val appEvent = if (!orderUseCase.isDixaEnabled() && !customerSupportUrl.isNullOrEmpty()) {
                        val target = WebViewScreen(
                            WebViewParam(
                                customerSupportUrl,
                            ),
                            R.string.analytics_screen_webview
                        )
                        AppEvent.Navigate(Navigation.Direction(target))
                    } else {
                        AppEvent.Navigate(Navigation.Action.OpenCustomerService)
                    }

                    appEventFlow.tryEmit(appEvent)
                }

                is OrderDetailsEvents.OpenOptionsBottomSheet -> {
                    // If no order data has loaded yet, data is null and no options sheet is
                    // emitted.
                    state.value.data?.also {
                        val productsCount = it.productCount
                        val orderAgainAction = it.orderSummary.orderAgainAction
                        val fileReportAction = it.orderSummary.fileReportAction
                        val deliveryImageUrl = it.orderSummary.deliveryImageUrl
                        _bottomSheetFlow.tryEmit(
                            OrderDetailsBottomSheet.OptionsBottomSheet(
                                productsCount,
                                orderAgainAction,
                                fileReportAction,
                                deliveryImageUrl
                            )
                        )
                    }
                }

                is BlockEvent.AlertEvent.AlertButtonClicked -> {
                    (event.navigation as? Navigation.Direction)?.let { destination ->
                        appEventFlow.tryEmit(AppEvent.Navigate(destination))
                    }
                }

                is OrderDetailsEvents.DismissSheet -> {
                    // NoBottomSheet is the same value the AddToCart branch uses to close sheets.
                    _bottomSheetFlow.tryEmit(OrderDetailsBottomSheet.NoBottomSheet)
                }
            }
        }
    }
}
