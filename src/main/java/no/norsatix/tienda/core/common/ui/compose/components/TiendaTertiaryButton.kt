/*
 * Wraps KButton as a tertiary button, always fixing the type to TERTIARY and the text color to the
 * theme's tertiary button content color, while passing the label, click handler, modifier, size
 * and icon resource through unchanged.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Tertiary-styled [KButton] using the theme's tertiary button color.
 */
@Composable
public fun TiendaTertiaryButton(
    label: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: KButtonSize = KButtonSize.FLEXIBLE,
    icon: Int? = null,
) {
    // Both the label and the icon are nullable and passed on as they are, so KButton decides how a
    // missing value is shown.
    KButton(
        textColor = TiendaTheme.semanticColors.tertiaryButton.content,
        text = label,
        onClick = onClick,
        modifier = modifier,
        size = size,
        type = KButtonType.TERTIARY,
        iconRes = icon,
    )
}
