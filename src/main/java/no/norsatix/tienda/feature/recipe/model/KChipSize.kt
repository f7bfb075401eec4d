/*
 * Defines two chip sizes, each fixing vertical and horizontal padding, height and a text style.
 * Medium is taller at 40.dp against Small's 32.dp, and both use the same horizontal padding.
 */
package no.norsatix.tienda.feature.recipe.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

sealed interface KChipSize {
    val verticalPadding: Dp
    val horizontalPadding: Dp
    val height: Dp

    /**
     * The style getter is composable because it reads the theme, so it can only be read inside a
     * composition.
     */
    @get:Composable
    val typography: TextStyle

    data object Small : KChipSize {
        override val verticalPadding = SpacingScale.b
        override val horizontalPadding = SpacingScale.d
        override val height: Dp = 32.dp
        override val typography: TextStyle
            @Composable get() = TiendaTheme.typography.v
    }

    data object Medium : KChipSize {
        override val verticalPadding = SpacingScale.c
        override val horizontalPadding = SpacingScale.d
        override val height: Dp = 40.dp
        override val typography: TextStyle
            @Composable get() = TiendaTheme.typography.u
    }
}
