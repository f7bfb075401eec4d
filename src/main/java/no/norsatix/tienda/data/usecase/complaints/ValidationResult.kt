/*
 * Complaint form validation ends in one of two outcomes: success, or failure carrying an updated
 * model and the first error's index.
 */
package no.norsatix.tienda.data.usecase.complaints

import no.norsatix.tienda.feature.orderDetails.model.ComplaintReasonsUiModel

/**
 * Outcome of [ValidateFormUseCase].
 */
sealed interface ValidationResult {
    /**
     * updatedModel is the form model returned with the failure, and firstErrorIndex is the
     * position of its first error.
     */
    data class ValidationFailed(val updatedModel: ComplaintReasonsUiModel, val firstErrorIndex: Int) : ValidationResult

    data object ValidationSuccess : ValidationResult
}
