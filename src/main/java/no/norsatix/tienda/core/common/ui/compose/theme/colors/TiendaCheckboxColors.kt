/*
 * Resolves the box, border and checkmark colours from the enabled flag and the toggle state. Each
 * result is wrapped in rememberUpdatedState, so composables reading the State see later changes.
 * Caller colours left Unspecified fall back to theme colours through orElse.
 */
package no.norsatix.tienda.core.common.ui.compose.theme.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * The colours of the kolibri checkbox by state: a checked box is filled with the button colour and
 * carries an inverse checkmark; an unchecked box is the surface colour with a border; a disabled
 * box uses the disabled colours. Unset colours come from the theme.
 */
class TiendaCheckboxColors(
    private val checkedBoxColor: Color = Color.Unspecified,
    private val uncheckedBoxColor: Color = Color.Unspecified,
    private val disabledBoxColor: Color = Color.Unspecified,
    private val checkedBorderColor: Color = Color.Unspecified,
    private val uncheckedBorderColor: Color = Color.Unspecified,
    private val disabledBorderColor: Color = Color.Unspecified,
    private val checkmarkColor: Color = Color.Unspecified,
) {
    /**
     * Disabled wins over state: a disabled checked box still takes the disabled colour.
     */
    @Composable
    fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> = rememberUpdatedState(
        when {
            !enabled -> disabledBoxColor.orElse(TiendaTheme.semanticColors.background.disabled)
            // Only Off counts as unchecked; On and Indeterminate both take the checked colour.
            state == ToggleableState.Off -> uncheckedBoxColor.orElse(TiendaTheme.semanticColors.background.surface)
            else -> checkedBoxColor.orElse(TiendaTheme.semanticColors.button.base)
        }
    )

    /**
     * Border colour follows the same order as boxColor: disabled first, then Off, otherwise
     * checked.
     */
    @Composable
    fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> = rememberUpdatedState(
        when {
            // A disabled box gets the disabled border whether or not it is checked.
            !enabled -> disabledBorderColor.orElse(TiendaTheme.semanticColors.border.disabled)
            state == ToggleableState.Off -> uncheckedBorderColor.orElse(TiendaTheme.semanticColors.border.primary)
            else -> checkedBorderColor.orElse(TiendaTheme.semanticColors.button.base)
        }
    )

    /**
     * The checkmark ignores enabled. It is transparent when Off and otherwise takes the checkmark
     * colour, even on a disabled box.
     */
    @Composable
    fun checkmarkColor(state: ToggleableState): State<Color> = rememberUpdatedState(
        if (state == ToggleableState.Off) Color.Transparent else checkmarkColor.orElse(TiendaTheme.semanticColors.button.inverse)
    )

    /**
     * Only Color.Unspecified counts as unset; for example, passing Color.Transparent keeps a
     * transparent colour instead of the theme default.
     */
    private fun Color.orElse(default: Color): Color = if (this == Color.Unspecified) default else this
}
