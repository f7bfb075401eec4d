package no.norsatix.tienda.feature.orderDetails.complaints.image

import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.CardScope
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

@Composable
internal fun CardScope.ComplaintImageMandatoryMissing(index: Int, helper: ResourceHelper = koinInject(), onEvent: (AssortmentEvent) -> Unit) {
   // Shown when an image is required but none is attached. It is not dismissible, so the only way
   // out is uploading an image.
   KCallOut(
      alert = AlertItem(
         heading = helper.getString(R.string.order_complaints_image_required_title),
         body = helper.getString(R.string.order_complaints_image_required_description),
         type = AlertType.Critical(
            AlertActionButton(helper.getString(R.string.order_complaints_button_upload_image))
         ),
         dismissible = false
      ),
      helper,
      onEvent = { event ->
         when (event) {
            is BlockEvent.AlertEvent.AlertButtonClicked -> onEvent(SelectComplaintReasonsEvent.ImageUploadClicked(index))
            else -> onEvent(event)
         }
      },
      modifier = Modifier.padding(start = SpacingTokens.contentPadding, top = SpacingTokens.contentPadding, end = SpacingTokens.contentPadding)
   )
}

@Composable
internal fun CardScope.ComplaintImageUploadFailed(index: Int, localUri: Uri, resourceHelper: ResourceHelper, onEvent: (AssortmentEvent) -> Unit) {
   // Shown after an upload of localUri failed. It is not dismissible; the user must either retry
   // or cancel.
   KCallOut(
      alert = AlertItem(
         heading = resourceHelper.getString(R.string.order_complaints_error_uploading_title),
         body = resourceHelper.getString(R.string.order_complaints_error_uploading_description),
         type = AlertType.Critical(
            AlertActionButton(resourceHelper.getString(R.string.order_complaints_error_uploading_retry), closeButton = true, closeButtonText = resourceHelper.getString(R.string.order_complaints_error_uploading_cancel))
         ),
         dismissible = false
      ),
      resourceHelper,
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
