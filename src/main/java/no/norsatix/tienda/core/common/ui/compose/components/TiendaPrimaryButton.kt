/*
 * Builds primary-style buttons on top of KButton, either from text with an optional icon and a
 * loading flag or from arbitrary composable content, always forcing the PRIMARY type.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonState
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType

@Composable
fun TiendaPrimaryButton(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // At most one icon reaches KButton: leadingIcon wins when both are set, so trailingIcon is
    // used only when leadingIcon is null.
    KButton(
        onClick = onClick,
        modifier = modifier,
        text = text,
        enabled = enabled,
        type = KButtonType.PRIMARY,
        state = if (loading) KButtonState.LOADING else KButtonState.DEFAULT,
        iconRes = leadingIcon ?: trailingIcon,
    )
}

@Composable
fun TiendaPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Text is null so the content lambda supplies the button body, and the state is left to
    // KButton's default.
    KButton(
        onClick = onClick,
        modifier = modifier,
        text = null,
        enabled = enabled,
        type = KButtonType.PRIMARY,
        content = { content() },
    )
}
