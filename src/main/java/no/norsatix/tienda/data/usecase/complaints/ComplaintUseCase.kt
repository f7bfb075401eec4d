/*
 * Drives an order complaint flow. Parameters emitted into paramInputFlow are collected by
 * registerUseCase, which fetches complaint options from the repository and publishes the mapped
 * result on outputFlow. Image uploads report Loading and then success or failure through
 * imageState. A pending report is built from the selected items, can have its refund type changed,
 * and is then submitted. refundTypeUpdated has no effect until createComplaintReport has run, and
 * a successful submit clears the report.
 */
package no.norsatix.tienda.data.usecase.complaints

import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

import no.norsatix.tienda.api.model.orders.OrderComplaintOptionsRequestDto
import no.norsatix.tienda.api.model.orders.OrderComplaintReportRequestDto
import no.norsatix.tienda.api.model.orders.RefundTypeDto
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.complaints.ComplaintRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.orderDetails.model.ComplaintImageUiModel
import no.norsatix.tienda.feature.orderDetails.model.ComplaintItemUiModel
import no.norsatix.tienda.feature.orderDetails.model.ComplaintReasonsModel
import no.norsatix.tienda.feature.orderDetails.model.RefundType

class ComplaintUseCase(
    private val repository: ComplaintRepository
) : BaseUseCase<ComplaintReasonsModel> {
    /**
     * The extra buffer lets up to ten emissions wait while an earlier fetch is still running, so
     * emitters are not suspended.
     */
    val paramInputFlow = MutableSharedFlow<ComplaintUseCaseParam>(
        extraBufferCapacity = 10,
    )

    private val _imageState =
        MutableStateFlow<ComplaintImageUiModel>(ComplaintImageUiModel.Idle)
    val imageState = _imageState.asStateFlow()

    /**
     * Holds the pending report. It is null until createComplaintReport runs, and null again after
     * a successful submit.
     */
    private var complaintReport: OrderComplaintReportRequestDto? = null

    private val _reasonsState =
        MutableStateFlow<DataResult<ComplaintReasonsModel>>(DataResult.Loading)

    override val outputFlow: Flow<DataResult<ComplaintReasonsModel>>
        get() = _reasonsState.asStateFlow()

    override suspend fun registerUseCase() {
        // collect never returns, so registerUseCase stays suspended for the life of the caller's
        // scope and handles each emission in turn.
        paramInputFlow.collect {
            getReasons(selectedItemIds = it.selectedItemIds, orderId = it.orderNumber)
        }
    }

    private suspend fun getReasons(
        selectedItemIds: List<Int>,
        orderId: String
    ) {
        val result = repository.getComplaintOptions(
            OrderComplaintOptionsRequestDto(
                orderNumber = orderId,
                productIds = selectedItemIds,
            )
        )
            .mapSuccess { it.map() }

        // An error result also replaces the previous reasons, so outputFlow always shows the
        // latest request's outcome.
        _reasonsState.value = result
    }

    suspend fun createComplaintReport(complaints: List<ComplaintItemUiModel>, orderId: String) {
        withContext(Dispatchers.Default) {
            complaintReport = complaints.mapToReport(orderId)
        }
    }

    override suspend fun retry() {
        // nothing to retry
    }

    fun createFileUri(): Uri {
        return repository.createFileUri()
    }

    suspend fun uploadComplaintImage(
        uri: Uri,
        productId: Int
    ) {
        _imageState.value = ComplaintImageUiModel.Loading(productId)

        // If the repository returns Loading, the state stays Loading for this product.
        val result = when (val uploadResult = repository.uploadComplaintImage(uri)) {
            is DataResult.Error,
                -> ComplaintImageUiModel.ComplaintImageFailureUiModel(
                localUri = uri,
                productId = productId,
            )
            is DataResult.Success -> ComplaintImageUiModel.ComplaintImageSuccessUiModel(
                serverImageId = uploadResult.data.imageId,
                localUri = uri,
                productId = productId,
            )
            DataResult.Loading,
                -> ComplaintImageUiModel.Loading(productId)
        }

        _imageState.value = result
    }

    fun refundTypeUpdated(refundType: RefundType) {
        // Because of the safe call, a refund choice made before a report exists is discarded.
        complaintReport = complaintReport?.copy(
            refundType = when (refundType) {
                RefundType.RefundPayment -> RefundTypeDto.RefundPayment
                RefundType.IssueCoupon -> RefundTypeDto.IssueCoupon
            }
        )
    }

    suspend fun submitComplaintReport(): Boolean {
        return withContext(Dispatchers.Default) {
            // Returns false without calling the repository when no report has been created.
            val report = complaintReport ?: return@withContext false
            val outcome = repository.createComplaintReport(report)
            // On failure the report is kept, so a later submit can send it again.
            if (outcome) {
                complaintReport = null
            }
            outcome
        }
    }
}
