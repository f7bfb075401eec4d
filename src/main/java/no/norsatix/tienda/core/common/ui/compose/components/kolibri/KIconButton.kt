/*
 * Provides a square icon button sized to the small icon dimension, with clipped rounded corners
 * and a background taken from the button variant. Both overloads end in the ImageVector version,
 * and the resource-ID overload only loads the vector and forwards every other argument. Taps are
 * not handled here but reported to the caller as one click event through onEvent.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions

/**
 * Icon button that loads its icon from a vector drawable resource.
 */
@Composable
fun KIconButtonVariant(
    iconResId: Int,
    buttonVariant: KIconButtonVariant,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    onEvent: (UiEvent) -> Unit
) {
    // The vector drawable is loaded during composition, so iconResId must name a vector resource.
    KIconButtonVariant(
        iconVector = ImageVector.vectorResource(id = iconResId),
        buttonVariant = buttonVariant,
        modifier = modifier,
        contentDescription = contentDescription,
        onEvent = onEvent
    )
}

@Composable
fun KIconButtonVariant(
    iconVector: ImageVector,
    buttonVariant: KIconButtonVariant,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    onEvent: (UiEvent) -> Unit
) {
    // The variant supplies both this background and the icon tint below, so one variant value sets
    // the button's whole color scheme.
    val backgroundColor = buttonVariant.getBackgroundColor()
    val shape = RoundedCornerShape(TiendaDimensions.cornerRadiusSmall)

    // Clipping before the background makes the fill follow the rounded shape, and the Box rather
    // than the IconButton sets the visible size.
    Box(
        modifier = modifier
            .size(TiendaDimensions.iconSmall)
            .clip(shape)
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // Every tap sends the same IconButtonClicked event, which carries no icon or variant, so a
        // caller with several buttons must tell them apart through its own onEvent lambda.
        IconButton(
            onClick = { onEvent(IconButtonClicked) }
        ) {
            Icon(
                imageVector = iconVector,
                contentDescription = contentDescription,
                tint = buttonVariant.getContentColor()
            )
        }
    }
}
