/*
 * Turns the server's complaint options into per-product UI state, keeps each item's image and
 * text-prompt status consistent as the user picks a reason, uploads an image or types text, and
 * builds the final report request. OrderComplaintOptionsResponseDto.map produces a
 * ComplaintReasonsModel, which mergeToUiModel joins with the selected order lines. The status
 * functions are then applied on each event, and mapToReport reads the resulting items. Statuses
 * derived from a reason come from the private mapToUi helpers, so a reason's TextPromptStatus acts
 * as a template with no entered text.
 */
package no.norsatix.tienda.data.usecase.complaints

import no.norsatix.tienda.api.model.orders.OrderComplaintOptionsResponseDto
import no.norsatix.tienda.api.model.orders.OrderComplaintReportProductRequestDto
import no.norsatix.tienda.api.model.orders.OrderComplaintReportRequestDto
import no.norsatix.tienda.api.model.orders.RequirementDto
import no.norsatix.tienda.api.model.orders.TextPromptDto
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent
import no.norsatix.tienda.feature.orderDetails.model.ComplaintImageUiModel
import no.norsatix.tienda.feature.orderDetails.model.ComplaintItem
import no.norsatix.tienda.feature.orderDetails.model.ComplaintItemUiModel
import no.norsatix.tienda.feature.orderDetails.model.ComplaintQuantity
import no.norsatix.tienda.feature.orderDetails.model.ComplaintReason
import no.norsatix.tienda.feature.orderDetails.model.ComplaintReasonsModel
import no.norsatix.tienda.feature.orderDetails.model.ComplaintReasonsUiModel
import no.norsatix.tienda.feature.orderDetails.model.ImageStatus
import no.norsatix.tienda.feature.orderDetails.model.OrderDetails
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems
import no.norsatix.tienda.feature.orderDetails.model.Requirement
import no.norsatix.tienda.feature.orderDetails.model.TextPrompt
import no.norsatix.tienda.feature.orderDetails.model.TextPromptStatus

/**
 * A null reason gives NoReasonSelected; otherwise the reason's image requirement picks the
 * matching status one to one.
 */
fun ComplaintReason?.mapReasonToImageStatus(): ImageStatus {
    return when (this?.imageRequirement) {
        null -> ImageStatus.NoReasonSelected
        Requirement.None -> ImageStatus.NoImageOption
        Requirement.Optional -> ImageStatus.UploadOptional
        Requirement.Mandatory -> ImageStatus.UploadMandatory
    }
}

fun mergeToUiModel(
    orderDetails: OrderDetails,
    selectedItemIds: List<Int>,
    reasons: ComplaintReasonsModel,
): ComplaintReasonsUiModel {
    val products = orderDetails.listItems
        .filterIsInstance<OrderDetailsUIItems.OrderedProductItem>()
    // Items keep the order of selectedItemIds. Ids that match no ordered product, or match one
    // whose canFileOrderComplaint is false, are dropped without error. A duplicated id yields a
    // duplicated item.
    val displayItems = selectedItemIds.mapNotNull { productId ->
        products.firstOrNull { it.id == productId && it.canFileOrderComplaint }
    }
    return ComplaintReasonsUiModel(
        displayItems.map { displayItem ->
            val productItem = reasons.items.firstOrNull { orderItems -> orderItems.productId == displayItem.id }!!
            // Every item starts with no reason or quantity, NoImageOption and NoTextPromptOption.
            // Real statuses appear only after a reason is chosen and the reason-change functions
            // run.
            ComplaintItemUiModel(
                product = displayItem.copy(mode = OrderDetailsUIItems.OrderedProductMode.Complaint),
                possibleReasons = productItem.possibleReasons,
                possibleQuantities = productItem.possibleQuantities,
                selectedReason = null,
                selectedQuantity = null,
                imageStatus = ImageStatus.NoImageOption,
                textPromptStatus = TextPromptStatus.NoTextPromptOption
            )
        }
    )
}

fun ComplaintItemUiModel.toImageStatusAfterReasonChange(change: SelectComplaintReasonsEvent.ReasonChanged): ImageStatus {
    // This branches on the item's current status, so upload progress or results survive a reason
    // change whenever the new reason still accepts an image.
    return when (imageStatus) {
        // When no image has been attached yet, the status simply follows the new reason.
        ImageStatus.NoReasonSelected,
        ImageStatus.NoImageOption,
        ImageStatus.UploadOptional,
        ImageStatus.UploadMandatory -> change.reason.mapReasonToImageStatus()

        // An in-flight upload keeps running unless the new reason takes no image.
        ImageStatus.UploadInProgress -> when (change.reason.imageRequirement) {
            Requirement.None -> ImageStatus.NoImageOption
            else -> imageStatus
        }

        // The missing-image flag stays only while the image is still mandatory. An optional
        // requirement downgrades it to UploadOptional, so the error disappears.
        ImageStatus.UploadMandatoryMissing -> {
            when (change.reason.imageRequirement) {
                Requirement.None -> ImageStatus.NoImageOption
                Requirement.Mandatory -> imageStatus
                Requirement.Optional -> ImageStatus.UploadOptional
            }
        }
        is ImageStatus.UploadFailed -> {
            // A failed upload keeps its failure and local URI for both Optional and Mandatory
            // reasons. Only None clears it.
            when (change.reason.imageRequirement) {
                Requirement.None -> ImageStatus.NoImageOption
                Requirement.Mandatory -> imageStatus
                Requirement.Optional -> imageStatus
            }
        }
        is ImageStatus.UploadSuccessful -> when (change.reason.imageRequirement) {
            // The uploaded image is kept unless the new reason takes none. Because mapToReport
            // sends serverId only for UploadSuccessful, switching to NoImageOption drops the image
            // from the report.
            Requirement.None -> ImageStatus.NoImageOption
            else -> imageStatus
        }
    }
}

/**
 * Idle returns null, meaning no change. The requirement is read from the item's current reason, so
 * an upload that finishes after the user switched to a no-image reason yields NoImageOption, and
 * the upload result is discarded.
 */
fun ComplaintImageUiModel.toImageStatusAfterUpload(item: ComplaintItemUiModel): ImageStatus? {
    val requirement = item.selectedReason?.imageRequirement

    return when (val uiModel = this) {
        ComplaintImageUiModel.Idle -> null

        is ComplaintImageUiModel.Loading -> when (requirement) {
            null -> ImageStatus.NoReasonSelected
            Requirement.None -> ImageStatus.NoImageOption
            else -> ImageStatus.UploadInProgress
        }

        is ComplaintImageUiModel.ComplaintImageFailureUiModel -> when (requirement) {
            null -> ImageStatus.NoReasonSelected
            Requirement.None -> ImageStatus.NoImageOption
            else -> ImageStatus.UploadFailed(uiModel.localUri)
        }

        is ComplaintImageUiModel.ComplaintImageSuccessUiModel -> when (requirement) {
            null -> ImageStatus.NoReasonSelected
            Requirement.None -> ImageStatus.NoImageOption
            else -> ImageStatus.UploadSuccessful(
                localUri = uiModel.localUri,
                serverId = uiModel.serverImageId
            )
        }
    }
}

// region Text Prompt reason changed
fun ComplaintItemUiModel.toTextPromptStatusAfterReasonChanged(change: SelectComplaintReasonsEvent.ReasonChanged): TextPromptStatus {
    // This branches on the new reason's template status rather than the item's current one. In
    // these three cases the template is returned as is, so any typed text is dropped.
    return when (change.reason.textPromptStatus) {
        TextPromptStatus.NoReasonSelected,
        TextPromptStatus.NoTextPromptOption,
        is TextPromptStatus.TextPromptMandatoryMissing -> change.reason.textPromptStatus

        is TextPromptStatus.TextPromptMandatory -> {
            // This carries over text typed under the previous reason. For example, "broken lid"
            // typed under an optional prompt stays when the user switches to a mandatory one.
            change.reason.textPromptStatus.copy(enteredText = textPromptStatus.enteredText)
        }

        is TextPromptStatus.TextPromptOptional -> {
            change.reason.textPromptStatus.copy(enteredText = textPromptStatus.enteredText)
        }
    }
}
// endregion

// region Text Prompt
fun ComplaintItemUiModel.toTextPromptStatusAfterTextPromptChanged(change: SelectComplaintReasonsEvent.TextPromptUpdated): TextPromptStatus {
    // The local val shadows the property so that the branches can smart-cast it.
    return when (val textPromptStatus = textPromptStatus) {
        // Text updates for an item that has no prompt are ignored.
        TextPromptStatus.NoReasonSelected,
        TextPromptStatus.NoTextPromptOption -> this.textPromptStatus
        is TextPromptStatus.TextPromptMandatory -> {
            // Null or blank input, such as "  ", turns a mandatory prompt into MandatoryMissing.
            // The prompt is kept so its validation error can be shown.
            if (change.enteredText == null || change.enteredText.isBlank()) {
                TextPromptStatus.TextPromptMandatoryMissing(textPromptStatus.textPrompt)
            } else {
                textPromptStatus.copy(enteredText = change.enteredText)
            }
        }
        is TextPromptStatus.TextPromptMandatoryMissing -> {
            // The missing state persists until non-blank text arrives, and then becomes Mandatory
            // with that text.
            if (change.enteredText == null || change.enteredText.isBlank()) {
                this.textPromptStatus
            } else {
                TextPromptStatus.TextPromptMandatory(textPromptStatus.textPrompt, change.enteredText)
            }
        }
        is TextPromptStatus.TextPromptOptional -> {
            // An optional prompt stores whatever arrives, including null or blank text.
            textPromptStatus.copy(enteredText = change.enteredText)
        }
    }
}
// endregion

fun List<ComplaintItemUiModel>.mapToReport(orderNumber: String): OrderComplaintReportRequestDto {
    // Every item must have a selected quantity and reason, or the !! throws. imageId is set only
    // for a successful upload, and text is sent whatever the prompt status.
    return OrderComplaintReportRequestDto(
        orderNumber = orderNumber,
        productComplaints = this.map { item ->
            OrderComplaintReportProductRequestDto(
                productId = item.product.id,
                quantity = item.selectedQuantity!!.value,
                reason = item.selectedReason!!.value,
                imageId = (item.imageStatus as? ImageStatus.UploadSuccessful)?.serverId,
                text = item.textPromptStatus.enteredText,
            )
        }
    )
}

/**
 * Each product option becomes a ComplaintItem keyed by productId, which mergeToUiModel looks up.
 * Reasons and quantities keep the server's order.
 */
fun OrderComplaintOptionsResponseDto.map(): ComplaintReasonsModel {
    return ComplaintReasonsModel(
        items = productOptions.map { product ->
            ComplaintItem(
                productId = product.productId,
                possibleReasons = product.reasons.map { reason ->
                    ComplaintReason(
                        value = reason.value,
                        label = reason.label,
                        imageRequirement = reason.requireImage.mapToUi(),
                        textPromptStatus = reason.textPrompt.mapToUi()
                    )
                },
                possibleQuantities = product.quantityOptions.map { quantityDto ->
                    ComplaintQuantity(value = quantityDto.value, label = quantityDto.label)
                },
            )
        },
    )
}

/**
 * Always and Optional build the same four-field prompt and start with no entered text. The title
 * and other fields are read from the smart-cast receiver.
 */
private fun TextPromptDto?.mapToUi(): TextPromptStatus {
    return when (this?.textRequirement) {
        RequirementDto.Always -> TextPromptStatus.TextPromptMandatory(
            textPrompt = TextPrompt(
                title = title,
                helpText = helpText,
                placeholder = placeholder,
                missingValidationError = missingValidationError
            ),
            enteredText = null
        )

        RequirementDto.Never -> TextPromptStatus.NoTextPromptOption
        RequirementDto.Optional -> TextPromptStatus.TextPromptOptional(
            textPrompt = TextPrompt(
                title = title,
                helpText = helpText,
                placeholder = placeholder,
                missingValidationError = missingValidationError
            ),
            enteredText = null
        )

        // This also covers a missing prompt object, because the safe call yields null.
        null -> TextPromptStatus.NoTextPromptOption
    }
}

/**
 * A missing requirement is treated like Never, so the reason takes no image.
 */
private fun RequirementDto?.mapToUi(): Requirement {
    return when (this) {
        RequirementDto.Always -> Requirement.Mandatory
        RequirementDto.Never -> Requirement.None
        RequirementDto.Optional -> Requirement.Optional
        null -> Requirement.None
    }
}
