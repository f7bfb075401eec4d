package no.norsatix.tienda.core.ui.model.ordertracker

import androidx.compose.runtime.Composable

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Each variant resolves its colour from the current theme, so getColor only works inside
 * composition.
 */
sealed interface ProgressVariant {

    /**
     * Returns the colour as a Long taken from the theme's semantic colours.
     */
    @Composable
    fun getColor(): Long

    data object Success : ProgressVariant {
        @Composable
        override fun getColor(): Long = TiendaTheme.semanticColors.h.h
    }

    data object Critical : ProgressVariant {
        @Composable
        override fun getColor(): Long = TiendaTheme.semanticColors.h.e
    }

    data object Warning : ProgressVariant {
        @Composable
        override fun getColor(): Long = TiendaTheme.semanticColors.h.g
    }

    data object Info : ProgressVariant {
        @Composable
        override fun getColor(): Long = TiendaTheme.semanticColors.h.f
    }
}
