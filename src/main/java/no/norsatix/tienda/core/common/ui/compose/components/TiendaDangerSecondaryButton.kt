/*
 * Wraps KButton with the CRITICAL_SECONDARY type and the theme's critical primary label colour,
 * forwarding size, enabled state, badge and an optional leading icon resource.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonState
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun TiendaDangerSecondaryButton(
  modifier: Modifier = Modifier,
  text: String? = null,
  badge: Int? = null,
  leadingIcon: Int? = null,
  size: KButtonSize = KButtonSize.FLEXIBLE,
  enabled: Boolean = true,
  loading: Boolean = false,
  onClick: () -> Unit = {},
) {
  // Every parameter has a default, so a bare call yields a flexible, enabled button with no text
  // or icon and a click handler that does nothing. The leading icon is passed as iconRes, and
  // loading becomes the LOADING state.
  KButton(
    modifier = modifier,
    text = text,
    badge = badge,
    size = size,
    enabled = enabled,
    type = KButtonType.CRITICAL_SECONDARY,
    iconRes = leadingIcon,
    onClick = onClick,
    state = if (loading) KButtonState.LOADING else KButtonState.DEFAULT,
    textColor = TiendaTheme.semanticColors.critical.primary,
  )
}
