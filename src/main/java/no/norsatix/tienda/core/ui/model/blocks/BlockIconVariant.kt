/*
 * Gives each of eight icon variants a tint color. Every variant is a data object whose
 * getTintColor returns the matching entry from TiendaTheme's semantic icon colors. The lookup is
 * composable, so callers resolve the tint only within composable code.
 */
package no.norsatix.tienda.core.ui.model.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Because the interface is sealed, all variants are declared here, so a when over BlockIconVariant
 * can be exhaustive without an else branch.
 */
sealed interface BlockIconVariant {

    /**
     * A new variant needs a data object here that overrides this function with its own theme
     * color.
     */
    @Composable
    fun getTintColor(): Color

    data object Default : BlockIconVariant {
        @Composable
        override fun getTintColor(): Color {
            return TiendaTheme.semanticColors.icon.default
        }
    }

    data object Subdued : BlockIconVariant {
        @Composable
        override fun getTintColor(): Color {
            return TiendaTheme.semanticColors.icon.subdued
        }
    }

    data object Disabled : BlockIconVariant {
        @Composable
        override fun getTintColor(): Color {
            return TiendaTheme.semanticColors.icon.disabled
        }
    }

    data object Critical : BlockIconVariant {
        @Composable
        override fun getTintColor(): Color {
            return TiendaTheme.semanticColors.icon.critical
        }
    }

    data object Warning : BlockIconVariant {
        @Composable
        override fun getTintColor(): Color {
            return TiendaTheme.semanticColors.icon.warning
        }
    }

    data object Info : BlockIconVariant {
        @Composable
        override fun getTintColor(): Color {
            return TiendaTheme.semanticColors.icon.info
        }
    }

    data object Success : BlockIconVariant {
        @Composable
        override fun getTintColor(): Color {
            return TiendaTheme.semanticColors.icon.success
        }
    }

    data object Spotlight : BlockIconVariant {
        @Composable
        override fun getTintColor(): Color {
            return TiendaTheme.semanticColors.icon.spotlight
        }
    }
}
