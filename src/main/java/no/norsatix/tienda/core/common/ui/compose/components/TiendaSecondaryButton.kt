/*
 * Builds secondary-style buttons on top of KButton, from text, icon and label or from custom
 * composable content, always with the SECONDARY type and the theme's secondary-button content
 * colour.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Every parameter has a default, so a call with no arguments gives an enabled, FLEXIBLE-size
 * button whose click does nothing.
 */
@Composable
fun TiendaSecondaryButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    icon: Int? = null,
    label: String? = null,
    size: KButtonSize = KButtonSize.FLEXIBLE,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Unlike the primary wrapper, icon and label pass straight through and the size can be chosen.
    KButton(
        onClick = onClick,
        modifier = modifier,
        text = text,
        enabled = enabled,
        size = size,
        type = KButtonType.SECONDARY,
        textColor = TiendaTheme.semanticColors.secondaryButton.content,
        iconRes = icon,
        label = label
    )
}

@Composable
fun TiendaSecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Text stays null so content fills the button, but the theme text colour is still passed.
    KButton(
        onClick = onClick,
        modifier = modifier,
        text = null,
        enabled = enabled,
        type = KButtonType.SECONDARY,
        textColor = TiendaTheme.semanticColors.secondaryButton.content,
        content = { content() },
    )
}
