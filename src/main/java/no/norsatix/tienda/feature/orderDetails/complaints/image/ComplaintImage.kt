/*
 * Renders one image slot of a complaint form according to its upload status. ComplaintImage maps
 * each ImageStatus to one of these: an upload section with a label and an upload button, a success
 * view, a failure view, a mandatory-missing view, or nothing at all. The slot index and the
 * onEvent callback pass unchanged into every child view, so each view reports events for its own
 * slot.
 */
package no.norsatix.tienda.feature.orderDetails.complaints.image

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.layout.ColumnScope
import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.orderDetails.complaints.UploadImageButton
import no.norsatix.tienda.feature.orderDetails.model.ImageStatus
import no.norsatix.tienda.feature.orderDetails.model.Requirement

/**
 * The ColumnScope receiver limits calls to inside a Column and lets this function call the
 * ColumnScope extension UploadButtonSection.
 */
@Composable
fun ColumnScope.ComplaintImage(
    imageStatus: ImageStatus,
    index: Int,
    requirement: Requirement?,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit
) {
    // Three statuses share the upload section. uploadInProgress is true only for UploadInProgress,
    // so the button learns whether an upload is running.
    when (imageStatus) {
        is ImageStatus.UploadOptional,
        is ImageStatus.UploadMandatory,
        is ImageStatus.UploadInProgress -> {
            UploadButtonSection(
                index = index,
                uploadInProgress = imageStatus is ImageStatus.UploadInProgress,
                requirement = requirement,
                resourceHelper = resourceHelper,
                onEvent = onEvent
            )
        }

        is ImageStatus.UploadSuccessful -> ComplaintImageSuccess(
            uri = imageStatus.uri,
            imageLoader = imageLoader,
            index = index,
            resourceHelper = resourceHelper,
            onEvent = onEvent
        )

        is ImageStatus.UploadFailed -> ComplaintImageUploadFailed(
            index = index,
            localUri = imageStatus.uri,
            resourceHelper = resourceHelper,
            onEvent = onEvent
        )

        is ImageStatus.UploadMandatoryMissing -> ComplaintImageMandatoryMissing(
            index = index,
            onEvent = onEvent
        )

        // These statuses add nothing to the column, not even spacing or a label.
        ImageStatus.NoImageOption,
        ImageStatus.NoReasonSelected -> Unit

        ImageStatus.UploadInProgress -> Unit
    }
}

@Composable
fun ImageUploadDescription(
    requirement: Requirement?,
    resourceHelper: ResourceHelper
) {
    // Only Mandatory picks the required label. Any other value, null included, falls to the
    // optional label.
    val labelText = when (requirement) {
        Requirement.Mandatory -> resourceHelper.getString(R.string.order_complaints_label_required_image)
        else -> resourceHelper.getString(R.string.order_complaints_label_optional_image)
    }
    Text(
        modifier = Modifier.padding(horizontal = SpacingTokens.medium),
        text = labelText,
        style = TiendaTheme.typography.label.copy(
            color = TiendaTheme.semanticColors.text.secondary
        )
    )
}

/**
 * The requirement changes only the label text here. The button gets the index, the progress flag
 * and the callback.
 */
@Composable
private fun ColumnScope.UploadButtonSection(
    index: Int,
    uploadInProgress: Boolean,
    requirement: Requirement?,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // There is a medium gap above the label and a small gap between the label and the button.
    Spacer(size = SpacingTokens.medium)
    ImageUploadDescription(requirement, resourceHelper)
    Spacer(size = SpacingTokens.small)
    UploadImageButton(index, uploadInProgress, resourceHelper, onEvent)
}
