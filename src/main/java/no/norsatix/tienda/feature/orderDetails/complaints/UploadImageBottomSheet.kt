/*
 * Shows a modal bottom sheet where the user picks a photo source, gallery or camera, for a
 * complaint about one product. UploadImageBottomSheet hosts the sheet and hands productId, the
 * permission flag and onEvent down to the column content, which draws a title, two buttons and an
 * optional camera-permission notice. Every user action leaves through onEvent: each button sends
 * an event carrying productId, and dismissing sends a dismiss event with no id. The only state
 * remembered here is the sheet state and the cached click lambdas.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.helper.ResourceHelper

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadImageBottomSheet(
    productId: Int,
    permissionDenied: Boolean,
    onEvent: (AssortmentEvent) -> Unit,
    resourceHelper: ResourceHelper,
) {
    ModalBottomSheet(
        onDismissRequest = remember(onEvent) {
            { emitDismissBottomSheetEvent(onEvent) }
        },
        sheetState = rememberModalBottomSheetState(),
        containerColor = TiendaTheme.semanticColors.background.primary,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // The sheet's content lambda runs in a ColumnScope, which is why this is a ColumnScope
        // extension: its spacers, title and buttons stack vertically in call order.
        UploadImageBottomSheetContent(
            productId = productId,
            isCameraPermissionDenied = permissionDenied,
            resourceHelper = resourceHelper,
            onEvent = onEvent,
        )
    }
}

@Composable
private fun ColumnScope.UploadImageBottomSheetContent(
    productId: Int,
    isCameraPermissionDenied: Boolean,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    Spacer(SpacingTokens.xl)

    Text(
        text = resourceHelper.getString(R.string.order_complaints_image_upload_bottomsheet_title),
        modifier = Modifier.padding(horizontal = SpacingTokens.m),
        style = TiendaTheme.typography.titleL,
    )

    Spacer(SpacingTokens.m)

    UploadImageBottomSheetButton(
        text = resourceHelper.getString(R.string.order_complaints_label_view_photo),
        icon = R.drawable.ic_galleries_outline,
        onClick = remember(onEvent, productId) {
            { emitOpenGalleryEvent(productId, onEvent) }
        },
    )

    Spacer(SpacingTokens.m)

    UploadImageBottomSheetButton(
        text = resourceHelper.getString(R.string.order_complaints_label_take_photo),
        icon = R.drawable.ic_camera_outline,
        onClick = remember(onEvent, productId) {
            { emitOpenCameraEvent(productId, onEvent) }
        },
    )

    // The notice only adds text below the camera button; the button itself stays enabled, so a tap
    // still emits the camera event and the caller decides what happens next.
    if (isCameraPermissionDenied) {
        Text(
            text = resourceHelper.getString(R.string.order_complaints_image_camera_permission_needed),
            modifier = Modifier.padding(horizontal = SpacingTokens.m),
            style = TiendaTheme.typography.bodyS,
        )
    }

    Spacer(SpacingTokens.xl)
}

/**
 * icon is a drawable resource id, resolved by painterResource inside the row.
 */
@Composable
private fun UploadImageBottomSheetButton(
    text: String,
    icon: Int,
    onClick: () -> Unit,
) {
    KButton(
        text = text,
        size = KButtonSize.MEDIUM,
        type = KButtonType.TERTIARY,
        contentPadding = PaddingValues(horizontal = SpacingTokens.m),
        onClick = onClick,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.padding(end = SpacingTokens.xs),
                tint = TiendaTheme.semanticColors.icon.quicklink,
            )
            Text(text = text, style = TiendaTheme.typography.short)
        }
    }
}

/**
 * Each emit helper builds one event and hands it straight to onEvent, keeping the remembered
 * lambdas above to a single call.
 */
private fun emitOpenCameraEvent(productId: Int, onEvent: (AssortmentEvent) -> Unit) {
    onEvent(ComplaintImageEvent.OpenCameraClicked(productId))
}

private fun emitOpenGalleryEvent(productId: Int, onEvent: (AssortmentEvent) -> Unit) {
    onEvent(ComplaintImageEvent.OpenGalleryClicked(productId))
}

/**
 * The dismiss event comes from SelectComplaintReasonsEvent rather than ComplaintImageEvent, so it
 * goes to whatever handles that event family.
 */
private fun emitDismissBottomSheetEvent(onEvent: (AssortmentEvent) -> Unit) {
    onEvent(SelectComplaintReasonsEvent.DismissBottomSheet)
}
