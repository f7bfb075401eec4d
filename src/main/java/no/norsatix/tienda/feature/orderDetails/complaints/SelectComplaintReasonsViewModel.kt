/*
 * Backs a screen where the user picks a complaint reason, quantity, text and photo for each
 * selected item of one order. At start it launches separate coroutines that follow image upload
 * results, register the complaint use case, send it the order number and item ids, and combine
 * order details with complaint data into the screen state. UI events go through onEvent, and most
 * edits rewrite a single item of the Success state via applyChangeToComplaintItem. Bottom sheet,
 * dialog and scroll requests are one-shot shared flows. Continue validates the form, then files
 * the report and navigates to the refund option screen, while Cancel, or removing the last item,
 * pops back through appEventFlow.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import android.net.Uri
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SelectRefundOptionScreenDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.usecase.complaints.ComplaintDialog
import no.norsatix.tienda.data.usecase.complaints.ComplaintUseCase
import no.norsatix.tienda.data.usecase.complaints.ComplaintUseCaseParam
import no.norsatix.tienda.data.usecase.complaints.ValidateFormUseCase
import no.norsatix.tienda.data.usecase.complaints.ValidationResult
import no.norsatix.tienda.data.usecase.complaints.mapReasonToImageStatus
import no.norsatix.tienda.data.usecase.complaints.mergeToUiModel
import no.norsatix.tienda.data.usecase.complaints.toImageStatusAfterReasonChange
import no.norsatix.tienda.data.usecase.complaints.toImageStatusAfterUpload
import no.norsatix.tienda.data.usecase.complaints.toTextPromptStatusAfterReasonChanged
import no.norsatix.tienda.data.usecase.complaints.toTextPromptStatusAfterTextPromptChanged
import no.norsatix.tienda.feature.orderDetails.OrderDetailsEvents
import no.norsatix.tienda.feature.orderDetails.OrderDetailsUseCase
import no.norsatix.tienda.feature.orderDetails.model.ComplaintItemUiModel
import no.norsatix.tienda.feature.orderDetails.model.ComplaintReasonsUiModel

class SelectComplaintReasonsViewModel(
    private val orderNumber: String,
    private val selectedItemIds: List<Int>,
    private val orderDetailsUseCase: OrderDetailsUseCase,
    private val useCase: ComplaintUseCase,
    private val resourceHelper: ResourceHelper,
    private val appEventFlow: MutableSharedFlow<Any>,
) : BaseViewModel<ComplaintReasonsUiModel>() {
    private val bottomSheetFlow: SharedFlow<ComplaintsBottomSheet>
    /**
     * With replay 0 and a buffer of one, tryEmit does not suspend, and a collector that subscribes
     * later never sees earlier events; with no collector the value is simply dropped.
     */
    private val _bottomSheetFlow = MutableSharedFlow<ComplaintsBottomSheet>(replay = 0, extraBufferCapacity = 1)

    private val _dialogFlow = MutableSharedFlow<ComplaintDialog>(replay = 0, extraBufferCapacity = 1)
    private val dialogFlow: SharedFlow<ComplaintDialog>

    /**
     * Carries the index of the first invalid item, which validateForm emits so the UI can scroll
     * to it.
     */
    private val _forceScrollFlow = MutableSharedFlow<Int?>(replay = 0, extraBufferCapacity = 1)
    private val forceScrollFlow: SharedFlow<Int?>

    init {
        // Only these read-only views leave the class through the getters, so emitting stays
        // private.
        bottomSheetFlow = _bottomSheetFlow.asSharedFlow()
        dialogFlow = _dialogFlow.asSharedFlow()
        forceScrollFlow = _forceScrollFlow.asSharedFlow()

        // Collecting imageState suspends for as long as the scope lives, so it needs its own
        // coroutine to avoid blocking the launches below.
        viewModelScope.launch { subscribeToImageUploadResult() }

        viewModelScope.launch { useCase.registerUseCase() }

        viewModelScope.launch {
            val params = ComplaintUseCaseParam(
                orderNumber = orderNumber,
                selectedItemIds = selectedItemIds
            )
            // The same parameters are emitted again on OrderDetailsEvents.Refresh.
            useCase.paramInputFlow.emit(params)
        }

        viewModelScope.launch {
            // After catch emits Failed, the flow completes, so no later upstream values reach the
            // state.
            mergeFlows()
                .catch { emit(UiModel.Failed()) }
                .collect { state.value = it }
        }
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is SelectComplaintReasonsEvent.ImageUploadClicked ->
                _bottomSheetFlow.tryEmit(
                    ComplaintsBottomSheet.SelectImageBottomSheet(event.productId)
                )

            SelectComplaintReasonsEvent.DismissBottomSheet ->
                _bottomSheetFlow.tryEmit(ComplaintsBottomSheet.NoBottomSheet)

            is SelectComplaintReasonsEvent.ImageSelected -> {
                // The sheet is closed first, and the upload then runs in its own coroutine.
                _bottomSheetFlow.tryEmit(ComplaintsBottomSheet.NoBottomSheet)
                startUpload(event.uri, event.productId)
            }

            is SelectComplaintReasonsEvent.ResetImageClicked ->
                resetImage(event.productId)

            is SelectComplaintReasonsEvent.QuantityChanged ->
                quantityChanged(event)

            is SelectComplaintReasonsEvent.ReasonChanged ->
                reasonChanged(event)

            is SelectComplaintReasonsEvent.ImageUploadTryAgainClicked ->
                startUpload(event.localUri, event.productId)

            is SelectComplaintReasonsEvent.RemoveItemButtonClicked ->
                _dialogFlow.tryEmit(ComplaintDialog.RemoveComplaintItem(resourceHelper, event.productId))

            SelectComplaintReasonsEvent.RemoveItemCanceled ->
                _dialogFlow.tryEmit(ComplaintDialog.NoDialog)

            is SelectComplaintReasonsEvent.RemoveItemConfirmed -> {
                _dialogFlow.tryEmit(ComplaintDialog.NoDialog)
                // A null result removes the item from the Success model's list.
                applyChangeToComplaintItem(event.productId) { null }
                val model = uiState.value.data
                // If that removal empties the list, there is nothing left to complain about, so
                // the screen pops back.
                if (model != null && model.items.isEmpty()) {
                    appEventFlow.tryEmit(AppEvent.PopBack)
                }
            }

            SelectComplaintReasonsEvent.DismissDialog ->
                _dialogFlow.tryEmit(ComplaintDialog.NoDialog)

            is SelectComplaintReasonsEvent.TextPromptUpdated ->
                textPromptUpdated(event)

            is SelectComplaintItemsEvent.ContinueClicked -> validateForm()

            // Cancel leaves without filing anything.
            SelectComplaintItemsEvent.CancelClicked -> appEventFlow.tryEmit(AppEvent.PopBack)

            is OrderDetailsEvents.Refresh -> {
                viewModelScope.launch {
                    val params = ComplaintUseCaseParam(
                        orderNumber = orderNumber,
                        selectedItemIds = selectedItemIds
                    )
                    useCase.paramInputFlow.emit(params)
                }
            }

            else -> Unit
        }
    }

    fun getBottomSheetFlow(): SharedFlow<ComplaintsBottomSheet> =
        bottomSheetFlow

    fun getDialogFlow(): SharedFlow<ComplaintDialog> = dialogFlow

    fun getForceScrollFlow(): SharedFlow<Int?> = forceScrollFlow

    fun createFileUri(): Uri = useCase.createFileUri()

    /**
     * combine emits only after both flows have produced a value, then again on each new value from
     * either. An order details Error or Loading wins over the complaint result; for example, order
     * details Success with complaints Loading gives Loading. The Success model is built only when
     * both sides succeed.
     */
    private fun mergeFlows(): Flow<UiModel<ComplaintReasonsUiModel>> =
        combine(
            orderDetailsUseCase.outputFlow,
            useCase.outputFlow
        ) { dataResult, complaintsUiModel ->
            when (dataResult) {
                is DataResult.Error -> UiModel.Failed(dataResult.description)
                DataResult.Loading -> UiModel.Loading()
                is DataResult.Success -> when (complaintsUiModel) {
                    is DataResult.Error -> UiModel.Failed(complaintsUiModel.description)
                    DataResult.Loading -> UiModel.Loading()
                    is DataResult.Success -> UiModel.Success(
                        mergeToUiModel(
                            dataResult.data,
                            selectedItemIds,
                            complaintsUiModel.data
                        )
                    )
                }
            }
        }

    /**
     * Results without a product id are ignored, and a null status from toImageStatusAfterUpload
     * leaves the item unchanged.
     */
    private suspend fun subscribeToImageUploadResult() {
        useCase.imageState.collect { imageUploadState ->
            imageUploadState.productId?.let { productId ->
                applyChangeToComplaintItem(productId) {
                    val newState = imageUploadState.toImageStatusAfterUpload(it)
                    if (newState != null) it.copy(imageStatus = newState) else it
                }
            }
        }
    }

    /**
     * Launched so that onEvent returns at once; progress comes back through imageState.
     */
    private fun startUpload(uri: Uri, productId: Int) {
        viewModelScope.launch {
            useCase.uploadComplaintImage(uri, productId)
        }
    }

    private fun quantityChanged(change: SelectComplaintReasonsEvent.QuantityChanged) =
        applyChangeToComplaintItem(change.productId) { it.copy(selectedQuantity = change.quantity) }

    private fun textPromptUpdated(change: SelectComplaintReasonsEvent.TextPromptUpdated) =
        applyChangeToComplaintItem(change.productId) {
            it.copy(textPromptStatus = it.toTextPromptStatusAfterTextPromptChanged(change))
        }

    /**
     * One copy updates the reason together with the image and text prompt statuses that depend on
     * it.
     */
    private fun reasonChanged(change: SelectComplaintReasonsEvent.ReasonChanged) {
        applyChangeToComplaintItem(change.productId) {
            it.copy(
                selectedReason = change.reason,
                imageStatus = it.toImageStatusAfterReasonChange(change),
                textPromptStatus = it.toTextPromptStatusAfterReasonChanged(change)
            )
        }
    }

    private fun resetImage(productId: Int) =
        applyChangeToComplaintItem(productId) {
            // Resetting rebuilds the initial image status from the reason already chosen, rather
            // than clearing it.
            it.copy(imageStatus = it.selectedReason.mapReasonToImageStatus())
        }

    // A null result from [change] removes the item from the list.
    private fun applyChangeToComplaintItem(
        productId: Int,
        change: (ComplaintItemUiModel) -> ComplaintItemUiModel?
    ) {
        // Only a Success state is changed; Loading or Failed pass through untouched, so edits made
        // then are dropped. For example, items with ids [1, 2, 3], productId 2 and a change
        // returning null give [1, 3]; if two items share the id, both get the change.
        state.update {
            (it as? UiModel.Success)?.let { success ->
                UiModel.Success(
                    success.data.copy(
                        items = success.data.items.mapNotNull { item ->
                            if (item.product.id == productId) change(item)
                            else item
                        }
                    )
                )
            } ?: it
        }
    }

    private fun validateForm() {
        viewModelScope.launch {
            // Without loaded data there is nothing to validate, and the coroutine returns before
            // showLoading.
            val data = state.value.data ?: return@launch
            showLoading()
            // ValidateFormUseCase is called directly and returns a ValidationResult for the
            // current model.
            when (val result = ValidateFormUseCase(data)) {
                is ValidationResult.ValidationFailed -> withContext(Dispatchers.Main) {
                    // The model from the result replaces the state so that the UI can show the
                    // errors it holds.
                    state.emit(UiModel.Success(result.updatedModel))
                    // The scroll target and the missing values dialog are sent after the state
                    // update, on the main dispatcher.
                    _forceScrollFlow.tryEmit(result.firstErrorIndex)
                    _dialogFlow.tryEmit(ComplaintDialog.FormValuesMissing(resourceHelper))
                }
                // Reporting uses the items as they stood when validation began.
                ValidationResult.ValidationSuccess -> createReport(data.items)
            }
        }
    }

    private suspend fun createReport(complaints: List<ComplaintItemUiModel>) {
        // If this call throws, the coroutine ends here, and neither hideLoading nor the navigation
        // below runs.
        useCase.createComplaintReport(complaints, orderNumber)
        Timber.d("Successfully created report, opening next screen!")
        // Loading is hidden and navigation sent on the main dispatcher, only after
        // createComplaintReport has returned.
        withContext(Dispatchers.Main) {
            hideLoading()
            appEventFlow.tryEmit(
                AppEvent.Navigate(
                    Navigation.Direction(
                        SelectRefundOptionScreenDestination(true, R.string.analytics_screen_order_complaint_success)
                    )
                )
            )
        }
    }
}
