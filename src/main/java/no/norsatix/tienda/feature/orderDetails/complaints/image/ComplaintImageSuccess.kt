/*
 * Draws one uploaded complaint photo beside a trash button, in a row placed inside a column; as a
 * ColumnScope extension it can only be called from column content. The image loads straight from
 * the local Uri through Coil's AsyncImage, using the Coil loader held by the app's ImageLoader.
 * The button only emits an event, and what changes afterwards is up to the receiver.
 */
package no.norsatix.tienda.feature.orderDetails.complaints.image

import android.net.Uri
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.layout.ColumnScope
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent

/**
 * The uploaded photo of one complaint item, with a button that removes it (ResetImageClicked, so
 * the upload button comes back).
 */
@Composable
internal fun ColumnScope.ComplaintImageSuccess(
    uri: Uri,
    imageLoader: ImageLoader,
    index: Int,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Padding is set on start, top and end only, leaving the bottom gap to whatever follows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = SpacingTokens.contentPadding, top = SpacingTokens.contentPadding, end = SpacingTokens.contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight with fill = false caps the image at the width left beside the button without
        // stretching it. A narrow row therefore shrinks the image below 64 dp instead of pushing
        // the button out.
        AsyncImage(
            model = uri,
            contentDescription = resourceHelper.getString(R.string.order_complaints_label_view_photo),
            imageLoader = imageLoader.coilImageLoader,
            modifier = Modifier.size(64.dp).weight(1f, fill = false),
        )
        IconButton(onClick = { onEvent(SelectComplaintReasonsEvent.ResetImageClicked(index)) }) {
            Icon(
                painter = painterResource(R.drawable.ic_v2_trash_bin),
                contentDescription = resourceHelper.getString(R.string.order_complaints_error_uploading_cancel),
            )
        }
    }
}
