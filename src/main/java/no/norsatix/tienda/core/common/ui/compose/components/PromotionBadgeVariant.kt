/*
 * Supplies theme colours for promotion badges: each variant object reads its background and text
 * colour from the semantic colours of TiendaTheme.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

interface PromotionBadgeVariant {

    data object Sale : PromotionBadgeVariant {
        @Composable
        override fun getBackgroundColor() = TiendaTheme.semanticColors.background.wildStrawberry
        @Composable
        override fun getTextColor() = TiendaTheme.semanticColors.text.rawCaviar
    }

    data object Promotion : PromotionBadgeVariant {
        @Composable
        override fun getBackgroundColor() = TiendaTheme.semanticColors.background.amethyst
        @Composable
        override fun getTextColor() = TiendaTheme.semanticColors.text.rottenEggplant
    }

    /**
     * Both getters are composable, so they can only be called from composable code.
     */
    @Composable
    fun getBackgroundColor(): Color
    @Composable
    fun getTextColor(): Color
}
