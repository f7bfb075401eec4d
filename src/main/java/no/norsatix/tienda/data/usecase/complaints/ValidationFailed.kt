package no.norsatix.tienda.data.usecase.complaints

import com.belretec.messenger.support.ValidationResult
import no.norsatix.tienda.feature.orderDetails.model.ComplaintReasonsUiModel

/**
 * firstErrorIndex is the position in updatedModel.items of the first item with missing data.
 */
data class ValidationFailed(val updatedModel: ComplaintReasonsUiModel, val firstErrorIndex: Int) : ValidationResult
