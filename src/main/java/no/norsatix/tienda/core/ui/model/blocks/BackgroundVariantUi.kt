/*
 * Each background variant resolves to a color when called from composable code. Two variants take
 * a theme surface color, and None takes a fixed transparent color.
 */
package no.norsatix.tienda.core.ui.model.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * A block background that resolves to a color from the current theme.
 */
sealed interface BackgroundVariantUi {

    @Composable
    fun getColor(): Color

    data object SurfaceSubdued : BackgroundVariantUi {
        @Composable
        override fun getColor(): Color = TiendaTheme.semanticColors.surface.subdued
    }

    data object SurfaceSpotlightSubdued : BackgroundVariantUi {
        @Composable
        override fun getColor(): Color = TiendaTheme.semanticColors.surface.spotlightSubdued
    }

    /**
     * Returns transparent rather than a theme color, so whatever lies behind the block shows
     * through.
     */
    data object None : BackgroundVariantUi {
        @Composable
        override fun getColor(): Color = Color.Transparent
    }
}
