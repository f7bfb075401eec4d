/*
 * Builds two critical callouts for a complaint image slot: one when a required image is missing,
 * and one when an upload has failed. Each wraps KCallOut and turns the generic alert events it
 * emits into SelectComplaintReasonsEvent values for the slot index. Any event not remapped is
 * forwarded unchanged to onEvent. Both hide the close icon and pad the start, top and end but not
 * the bottom. The missing-image variant gets its ResourceHelper from Koin by default, while the
 * failed variant requires one from the caller.
 */
package no.norsatix.tienda.feature.orderDetails.complaints.image

import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.layout.ColumnScope
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertActionButton
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent
import org.koin.compose.koinInject

/**
 * The action button starts the same flow as UploadImageButton, because it sends ImageUploadClicked
 * with the same index.
 */
@Composable
internal fun ColumnScope.ComplaintImageMandatoryMissing(index: Int, helper: ResourceHelper = koinInject(), onEvent: (AssortmentEvent) -> Unit) {
   // Only AlertButtonClicked is remapped here; every other alert event, Close included, reaches
   // the caller as is.
   KCallOut(
      alertItem = AlertItem(
         title = helper.getString(R.string.order_complaints_image_required_title),
         description = helper.getString(R.string.order_complaints_image_required_description),
         alertType = AlertType.Critical(
            AlertActionButton(helper.getString(R.string.order_complaints_button_upload_image))
         ),
         hasCloseIcon = false
      ),
      resourceHelper = helper,
      onEvent = { event ->
         when (event) {
            is BlockEvent.AlertEvent.AlertButtonClicked -> onEvent(SelectComplaintReasonsEvent.ImageUploadClicked(index))
            else -> onEvent(event)
         }
      },
      modifier = Modifier.padding(start = SpacingTokens.contentPadding, top = SpacingTokens.contentPadding, end = SpacingTokens.contentPadding)
   )
}

/**
 * localUri is kept so that a retry can resend the same file without the user picking it again.
 */
@Composable
internal fun ColumnScope.ComplaintImageUploadFailed(index: Int, localUri: Uri, resourceHelper: ResourceHelper, onEvent: (AssortmentEvent) -> Unit) {
   // The action button retries and a close button labelled with the cancel text is shown. A click
   // on the action button becomes ImageUploadTryAgainClicked carrying the index and localUri.
   // Close becomes ResetImageClicked for the index, and other events are forwarded unchanged.
   KCallOut(
      alertItem = AlertItem(
         title = resourceHelper.getString(R.string.order_complaints_error_uploading_title),
         description = resourceHelper.getString(R.string.order_complaints_error_uploading_description),
         alertType = AlertType.Critical(
            AlertActionButton(resourceHelper.getString(R.string.order_complaints_error_uploading_retry), showCloseButton = true, closeButtonCustomText = resourceHelper.getString(R.string.order_complaints_error_uploading_cancel))
         ),
         hasCloseIcon = false
      ),
      resourceHelper = resourceHelper,
      onEvent = { event ->
         when (event) {
            is BlockEvent.AlertEvent.AlertButtonClicked -> { onEvent(SelectComplaintReasonsEvent.ImageUploadTryAgainClicked(index, localUri)) }
            is BlockEvent.AlertEvent.Close -> onEvent(SelectComplaintReasonsEvent.ResetImageClicked(index))
            else -> onEvent(event)
         }
      },
      modifier = Modifier.padding(start = SpacingTokens.contentPadding, top = SpacingTokens.contentPadding, end = SpacingTokens.contentPadding)
   )
}
