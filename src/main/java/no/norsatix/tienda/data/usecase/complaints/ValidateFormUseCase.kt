/*
 * Validates a complaint form on the default dispatcher. Each item needs a chosen reason and
 * quantity, an uploaded image when its reason requires one, and non-blank text when a prompt is
 * mandatory. Every item is copied with errors shown and with its missing image or text state
 * marked. The index of the first faulty item is kept, and the extension helpers below are the
 * per-item checks that invoke runs for each entry.
 */
package no.norsatix.tienda.data.usecase.complaints

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.norsatix.tienda.feature.orderDetails.model.ComplaintItemUiModel
import no.norsatix.tienda.feature.orderDetails.model.ComplaintReasonsUiModel
import no.norsatix.tienda.feature.orderDetails.model.ImageStatus
import no.norsatix.tienda.feature.orderDetails.model.Requirement
import no.norsatix.tienda.feature.orderDetails.model.TextPromptStatus

object ValidateFormUseCase {
    private val defaultDispatcher = Dispatchers.Default

    /**
     * Only a TextPromptMandatory status becomes its missing form, keeping the same prompt. Any
     * other status, including one already marked missing, is returned unchanged.
     */
    private fun ComplaintItemUiModel.createTextPromptMissingStatus(): TextPromptStatus =
        textPromptStatus.let { if (it is TextPromptStatus.TextPromptMandatory) TextPromptStatus.TextPromptMandatoryMissing(it.textPrompt) else textPromptStatus }

    private fun ComplaintItemUiModel.mandatoryImageMissing() =
        selectedReason?.imageRequirement == Requirement.Mandatory && imageStatus !is ImageStatus.UploadSuccessful

    /**
     * Also true when the status is already TextPromptMandatoryMissing, so validating again keeps
     * the error even though that state holds no entered text.
     */
    private fun ComplaintItemUiModel.mandatoryTextPromptMissing(): Boolean =
        textPromptStatus.let { it is TextPromptStatus.TextPromptMandatory && it.enteredText.isNullOrBlank() } ||
            textPromptStatus is TextPromptStatus.TextPromptMandatoryMissing

    suspend operator fun invoke(uiModel: ComplaintReasonsUiModel): ValidationResult = withContext(defaultDispatcher) {
        var firstErrorIndex: Int? = null

        // showErrors is set on every item, valid or not. firstErrorIndex is only written once, so
        // items 1 and 2 both lacking a quantity give index 1.
        val updatedItems = uiModel.items.mapIndexed { index, model ->
            // Remember the first item with missing required form data
            if (firstErrorIndex == null && (
                    model.selectedReason == null || model.selectedQuantity == null ||
                        model.mandatoryImageMissing() ||
                        model.mandatoryTextPromptMissing()
                    )
            ) {
                firstErrorIndex = index
            }
            model.copy(
                imageStatus = if (model.mandatoryImageMissing())
                    ImageStatus.UploadMandatoryMissing
                else
                    model.imageStatus,
                textPromptStatus = if (model.mandatoryTextPromptMissing())
                    model.createTextPromptMissingStatus()
                else
                    model.textPromptStatus,
                showErrors = true
            )
        }

        // The captured var is copied into a val because a var changed inside the lambda cannot be
        // smart cast to Int.
        val errorIndex = firstErrorIndex
        if (errorIndex != null) {
            // Only the failure result carries the updated items. On success the marked copies are
            // discarded.
            ValidationResult.ValidationFailed(uiModel.copy(items = updatedItems), errorIndex)
        } else {
            ValidationResult.ValidationSuccess
        }
    }
}
