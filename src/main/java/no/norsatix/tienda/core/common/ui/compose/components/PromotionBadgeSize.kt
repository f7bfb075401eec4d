/*
 * Size options for promotion badges, each pairing a fixed badge diameter with a theme text style:
 * Regular uses 54 dp, Large uses 96 dp.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

interface PromotionBadgeSize {
    val badgeSize: Dp

    /**
     * Marked composable because implementations read TiendaTheme.typography, so it must be called
     * from composable code.
     */
    @Composable
    fun getTextStyle(): TextStyle

    data object Regular : PromotionBadgeSize {
        override val badgeSize: Dp = 54.dp

        @Composable
        override fun getTextStyle(): TextStyle {
            return TiendaTheme.typography.badgeRegular
        }
    }

    data object Large : PromotionBadgeSize {
        override val badgeSize: Dp = 96.dp

        @Composable
        override fun getTextStyle(): TextStyle {
            return TiendaTheme.typography.badgeLarge
        }
    }
}
