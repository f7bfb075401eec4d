/*
 * Gives each progress variant its own colour from the theme's semantic colours. Callers pick one
 * of the four variants and call getColor during composition.
 */
package no.norsatix.tienda.core.ui.model.ordertracker

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Sealed, so a when over variants is exhaustive without an else branch. Each case is a stateless
 * singleton.
 */
sealed interface ProgressVariant {

    /**
     * Returns the colour taken from the theme's semantic colours.
     */
    @Composable
    fun getColor(): Color

    data object Success : ProgressVariant {
        @Composable
        override fun getColor(): Color = TiendaTheme.semanticColors.h.h
    }

    data object Critical : ProgressVariant {
        @Composable
        override fun getColor(): Color = TiendaTheme.semanticColors.h.e
    }

    data object Warning : ProgressVariant {
        @Composable
        override fun getColor(): Color = TiendaTheme.semanticColors.h.g
    }

    data object Info : ProgressVariant {
        @Composable
        override fun getColor(): Color = TiendaTheme.semanticColors.h.f
    }
}
