/*
 * Maps four chip states to border, background and content colors taken from the theme's semantic
 * colors. Every getter is composable, so callers must resolve the colors inside a composition, for
 * instance when drawing a chip.
 */
package no.norsatix.tienda.feature.recipe.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

sealed interface KChipVariant {
    @Composable
    fun getBorderColor(): Color
    @Composable
    fun getBackgroundColor(): Color
    @Composable
    fun getContentColor(): Color

    /**
     * Default and Hover share one content color and differ only in their border and background
     * shades.
     */
    data object Default : KChipVariant {
        @Composable
        override fun getBorderColor(): Color = TiendaTheme.semanticColors.h.a
        @Composable
        override fun getBackgroundColor(): Color = TiendaTheme.semanticColors.b.a
        @Composable
        override fun getContentColor(): Color = TiendaTheme.semanticColors.d.a
    }
    data object Hover : KChipVariant {
        @Composable
        override fun getBorderColor(): Color = TiendaTheme.semanticColors.h.b
        @Composable
        override fun getBackgroundColor(): Color = TiendaTheme.semanticColors.b.c
        @Composable
        override fun getContentColor(): Color = TiendaTheme.semanticColors.d.a
    }
    /**
     * Selected uses one color for both border and background, so the outline does not stand apart
     * from the fill, and switches to a different content color.
     */
    data object Selected : KChipVariant {
        @Composable
        override fun getBorderColor(): Color = TiendaTheme.semanticColors.f.a
        @Composable
        override fun getBackgroundColor(): Color = TiendaTheme.semanticColors.f.a
        @Composable
        override fun getContentColor(): Color = TiendaTheme.semanticColors.e.y
    }
    /**
     * SelectedHover keeps Selected's content color and changes only the shared border and
     * background shade.
     */
    data object SelectedHover : KChipVariant {
        @Composable
        override fun getBorderColor(): Color = TiendaTheme.semanticColors.f.b
        @Composable
        override fun getBackgroundColor(): Color = TiendaTheme.semanticColors.f.b
        @Composable
        override fun getContentColor(): Color = TiendaTheme.semanticColors.e.y
    }
}
