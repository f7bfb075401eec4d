/*
 * Wraps the Material3 Switch with the app's theme colors. The caller owns the checked state: it
 * passes `checked` in and must feed the reported value back. Without that, the switch does not
 * move.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.norsatix.tienda.core.common.ui.compose.theme.kolibri.KolibriColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * `checked` defaults to false and `enabled` to true, so only the callback is required.
 */
@Composable
fun KToggle(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The callback reports `!checked` instead of the value that Switch supplies, so a tap while
    // `checked` is false reports true. If the caller never updates `checked`, every tap reports
    // true again. The thumb has one color whether on or off. Both disabled states share the
    // control background for the track and the disabled color for the thumb.
    Switch(
        checked = checked,
        onCheckedChange = { onCheckedChange(!checked) },
        modifier = modifier,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = KolibriColors.ToggleThumb,
            checkedTrackColor = TiendaTheme.semanticColors.box.checkedBackground,
            uncheckedThumbColor = KolibriColors.ToggleThumb,
            uncheckedTrackColor = TiendaTheme.semanticColors.control.background,
            disabledCheckedTrackColor = TiendaTheme.semanticColors.control.background,
            disabledUncheckedTrackColor = TiendaTheme.semanticColors.control.background,
            disabledCheckedThumbColor = TiendaTheme.semanticColors.control.disabled,
            disabledUncheckedThumbColor = TiendaTheme.semanticColors.control.disabled,
            uncheckedBorderColor = TiendaTheme.semanticColors.border.control,
            disabledUncheckedBorderColor = TiendaTheme.semanticColors.border.control,
        ),
    )
}
