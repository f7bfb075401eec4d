/*
 * Wraps the shared KButton with the CRITICAL type in two forms: one passes a text label and
 * optional badge count, the other takes slot content and a loading flag.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonState
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType

@Composable
fun TiendaDangerPrimaryButton(
  text: String?,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  badge: Int? = null,
) {
  KButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    type = KButtonType.CRITICAL,
    badge = badge,
  )
}

@Composable
fun TiendaDangerPrimaryButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  loading: Boolean = false,
  content: @Composable RowScope.() -> Unit,
) {
  // Text is null because the label comes from the content slot; loading true maps to LOADING and
  // false to DEFAULT.
  KButton(
    content = content,
    onClick = onClick,
    modifier = modifier,
    text = null,
    type = KButtonType.CRITICAL,
    state = if (loading) KButtonState.LOADING else KButtonState.DEFAULT,
  )
}
