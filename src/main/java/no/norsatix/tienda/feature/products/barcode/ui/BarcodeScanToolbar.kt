/*
 * Renders the scanner's top bar with a back button, a localized title and up to two action icons.
 * Each icon shows the action a tap would perform, chosen from the state the caller passes in. A
 * tap only emits FlashToggled or LensFacingToggled through onEvent. The caller owns the flash and
 * lens state and must update it and recompose before an icon changes. The camera switch appears
 * only when hasFrontCamera is true, and the flash button only when hasFlash is true.
 */
package no.norsatix.tienda.feature.products.barcode.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.products.barcode.model.FlashToggled
import no.norsatix.tienda.feature.products.barcode.model.LensFacingToggled

@Composable
internal fun BarcodeScanToolbar(
    isFlashOn: Boolean,
    isBackCamera: Boolean,
    hasFrontCamera: Boolean,
    hasFlash: Boolean,
    resourceHelper: ResourceHelper,
    onBackPress: () -> Unit,
    onEvent: (AssortmentEvent) -> Unit
) {
    TiendaToolBarWithBackButton(
        onBackPress = onBackPress,
        title = resourceHelper.getString(R.string.barcode_scanner),
        icon = R.drawable.ic_arrow_ios_dropback,
        actions = {
            if (hasFrontCamera) {
                // The icon shows the target camera, not the current one: isBackCamera true picks
                // the switch-to-front drawable and its matching description.
                val (lensFacingImageRes, lensFacingDescriptionRes) = if (isBackCamera) {
                    R.drawable.ic_camera_switch_to_front to R.string.barcode_scanner_accessibility_switch_front_camera
                } else {
                    R.drawable.ic_camera_switch_to_rear to R.string.barcode_scanner_accessibility_switch_rear_camera
                }

                // Emits a data-free event, and the actual camera switch is left to whatever
                // handles onEvent.
                IconButton(onClick = { onEvent(LensFacingToggled) }) {
                    Icon(
                        painter = rememberVectorPainter(ImageVector.vectorResource(lensFacingImageRes)),
                        contentDescription = resourceHelper.getString(lensFacingDescriptionRes),
                        tint = TiendaTheme.semanticColors.icon.primary,
                    )
                }
            }

            if (hasFlash) {
                // The flash icon names the next action: with the torch on, it shows the turn-off
                // drawable and description.
                val (flashImageRes, flashDescriptionRes) = if (isFlashOn) {
                    R.drawable.ic_camera_flash_off to R.string.barcode_scanner_torch_turn_off_accessibility
                } else {
                    R.drawable.ic_camera_flash_on to R.string.barcode_scanner_torch_turn_on_accesibility
                }

                // Emits FlashToggled without reading or changing isFlashOn, so the icon flips only
                // after the caller's state changes.
                IconButton(onClick = { onEvent(FlashToggled) }) {
                    Icon(
                        painter = rememberVectorPainter(ImageVector.vectorResource(flashImageRes)),
                        contentDescription = resourceHelper.getString(flashDescriptionRes),
                        tint = TiendaTheme.semanticColors.icon.primary,
                    )
                }
            }
        }
    )
}
