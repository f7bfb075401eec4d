/*
 * Renders a full-width tertiary button that asks the surrounding screen to start an image upload
 * for one complaint slot, identified by index. A click sends
 * SelectComplaintReasonsEvent.ImageUploadClicked with that index through onEvent. The caller owns
 * the loading flag and the upload itself. While loading, the button is disabled and shows a
 * spinner in place of its label and icon, so repeated taps cannot send extra upload events.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.ButtonText
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.getButtonColors
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.setButtonSize
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper

/**
 * The index is passed unchanged into the click event, so it must match the slot the caller will
 * update; nothing here checks its range.
 */
@Composable
internal fun UploadImageButton(index: Int, loading: Boolean, resourceHelper: ResourceHelper, onEvent: (AssortmentEvent) -> Unit) {
   KButton(
      onClick = { onEvent(SelectComplaintReasonsEvent.ImageUploadClicked(index)) },
      enabled = !loading,
      size = KButtonSize.FLEXIBLE,
      type = KButtonType.TERTIARY,
      modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding).fillMaxWidth(),
      colors = getButtonColors(KButtonType.TERTIARY).copy(containerColor = TiendaTheme.semanticColors.background.subtle)
   ) {
      // Loading replaces the content rather than overlaying it, so the label and icon are absent
      // while the 24dp spinner shows.
      if (loading) {
         CircularProgressIndicator(Modifier.size(24.dp), color = TiendaTheme.semanticColors.content.primary)
      } else {
         Row(Modifier, Arrangement.Start, Alignment.CenterVertically) {
            // The container uses the tertiary colors with a subtle background swapped in, while
            // the label takes the unmodified tertiary colors.
            ButtonText(
               resourceHelper.getString(R.string.order_complaints_button_upload_image),
               null,
               true,
               KButtonSize.MEDIUM,
               getButtonColors(KButtonType.TERTIARY)
            )
            // The icon has no content description, so the label text alone describes the button;
            // start padding separates it from the label.
            Icon(
               painterResource(id = R.drawable.ic_upload_file),
               null,
               Modifier.padding(start = SpacingTokens.iconSpacing),
               TiendaTheme.semanticColors.content.accent
            )
         }
      }
   }
}
