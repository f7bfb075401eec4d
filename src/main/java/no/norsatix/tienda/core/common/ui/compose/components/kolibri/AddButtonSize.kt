/*
 * Pairs each add-button size with the KButtonSize that KButton gets and the icon size drawn inside
 * it. Being sealed, the type allows only Small and Medium.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.ui.unit.Dp
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions

sealed class AddButtonSize {
    abstract val size: KButtonSize
    abstract val iconSize: Dp

    data object Small : AddButtonSize() {
        override val size: KButtonSize = KButtonSize.SMALL
        /**
         * Small takes the toolbar icon size, not iconSmall, which Medium uses.
         */
        override val iconSize: Dp = TiendaDimensions.iconToolbar
    }

    data object Medium : AddButtonSize() {
        override val size: KButtonSize = KButtonSize.MEDIUM
        override val iconSize: Dp = TiendaDimensions.iconSmall
    }
}
