/*
 * Drives a complaint image preview screen by turning user events into bottom-sheet requests and
 * image uploads, and by mirroring the use case's upload state into a StateFlow and one-off
 * snackbar messages. An ImageSelected event closes the sheet and starts an upload through the use
 * case. Its outcome comes back only through useCase.imageState, which init collects for the view
 * model's whole lifetime.
 */
package no.norsatix.tienda.feature.debug.design.feature.complaint

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarUiModel
import no.norsatix.tienda.data.usecase.complaints.ComplaintUseCase
import no.norsatix.tienda.feature.orderDetails.complaints.ComplaintsBottomSheet
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent
import no.norsatix.tienda.feature.orderDetails.model.ComplaintImageUiModel
import no.norsatix.tienda.feature.orderDetails.model.ImageStatus

class ComplaintImagePreviewViewModel(
    private val useCase: ComplaintUseCase
) : ViewModel() {

    /**
     * There is no replay, so a message emitted while nothing collects is lost; the extra buffer of
     * one lets emit return without waiting for a slow collector.
     */
    private val _snackbarFlow =
        MutableSharedFlow<TiendaSnackBarUiModel>(extraBufferCapacity = 1)
    val snackbarFlow: SharedFlow<TiendaSnackBarUiModel> = _snackbarFlow.asSharedFlow()

    /**
     * Stays UploadOptional until the first Loading state arrives, because Idle leaves it
     * unchanged.
     */
    private val _uiState = MutableStateFlow<ImageStatus>(ImageStatus.UploadOptional)
    val uiState: StateFlow<ImageStatus> = _uiState

    /**
     * Carries ComplaintsBottomSheet values. tryEmit returns false and drops the value if the
     * single buffer slot is still held by a slow collector.
     */
    private val _bottomSheetFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val bottomSheetFlow: SharedFlow<Any> = _bottomSheetFlow.asSharedFlow()

    init {
        // Mirror the use case's upload state into snackbar messages and the ui state
        viewModelScope.launch {
            useCase.imageState.collect { state ->
                when (state) {
                    ComplaintImageUiModel.Idle -> {
                        // ignore
                    }

                    is ComplaintImageUiModel.Loading -> {
                        _uiState.value = ImageStatus.UploadInProgress
                    }

                    is ComplaintImageUiModel.ComplaintImageSuccessUiModel -> {
                        // The snackbar is emitted before uiState changes, so if the buffer is full
                        // this suspends and delays the state update.
                        _snackbarFlow.emit(
                            TiendaSnackBarUiModel.Regular(
                                "Successfully uploaded image ${state.serverImageId}"
                            )
                        )
                        _uiState.value = ImageStatus.UploadSuccessful(state.localUri, state.serverImageId)
                    }

                    is ComplaintImageUiModel.ComplaintImageFailureUiModel -> {
                        _snackbarFlow.emit(
                            TiendaSnackBarUiModel.Regular(
                                "Error uploading image"
                            )
                        )
                        // Keeps the local uri, so the screen can still show the image whose upload
                        // failed.
                        _uiState.value = ImageStatus.UploadFailed(state.localUri)
                    }
                }
            }
        }
    }

    private fun startUpload(uri: Uri) {
        // Runs in viewModelScope, so an unfinished upload is cancelled when the view model is
        // cleared; productId is always 0 here.
        viewModelScope.launch {
            useCase.uploadComplaintImage(uri = uri, productId = 0)
        }
    }

    fun createFileUri(): Uri {
        return useCase.createFileUri()
    }

    /**
     * Typed as UiEvent but only SelectComplaintReasonsEvent cases are handled; any other event is
     * silently ignored.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is SelectComplaintReasonsEvent.ImageUploadClicked -> {
                _bottomSheetFlow.tryEmit(ComplaintsBottomSheet.SelectImageBottomSheet(productId = 0))
            }

            is SelectComplaintReasonsEvent.ImageSelected -> {
                // The sheet is asked to close before the upload starts.
                _bottomSheetFlow.tryEmit(ComplaintsBottomSheet.NoBottomSheet)
                startUpload(event.uri)
            }

            is SelectComplaintReasonsEvent.DismissBottomSheet -> _bottomSheetFlow.tryEmit(ComplaintsBottomSheet.NoBottomSheet)
        }
    }
}
