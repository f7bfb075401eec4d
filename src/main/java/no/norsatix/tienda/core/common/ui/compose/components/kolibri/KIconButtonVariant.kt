/*
 * Defines a closed set of color pairings for an icon button, each a singleton that reads its
 * background and content colors from the current TiendaTheme semantic palette. Because the getters
 * are composable, colors are resolved during composition, so they follow whichever theme is in
 * scope and can only be read from composable code. A caller picks one variant and asks it for both
 * colors; the sealed hierarchy lets a `when` over variants be exhaustive.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

public sealed interface KIconButtonVariant {
    @Composable
    public fun getBackgroundColor(): Color

    @Composable
    public fun getContentColor(): Color

    public data object Default : KIconButtonVariant {
        @Composable
        override fun getBackgroundColor(): Color = TiendaTheme.semanticColors.background.default

        @Composable
        override fun getContentColor(): Color = TiendaTheme.semanticColors.content.default
    }

    public data object OnCritical : KIconButtonVariant {
        @Composable
        override fun getBackgroundColor(): Color = TiendaTheme.semanticColors.background.critical

        @Composable
        override fun getContentColor(): Color = TiendaTheme.semanticColors.content.critical
    }

    public data object OnInfo : KIconButtonVariant {
        @Composable
        override fun getBackgroundColor(): Color = TiendaTheme.semanticColors.background.info

        @Composable
        override fun getContentColor(): Color = TiendaTheme.semanticColors.content.info
    }

    public data object OnSuccess : KIconButtonVariant {
        @Composable
        override fun getBackgroundColor(): Color = TiendaTheme.semanticColors.background.success

        @Composable
        override fun getContentColor(): Color = TiendaTheme.semanticColors.content.success
    }

    public data object OnWarning : KIconButtonVariant {
        @Composable
        override fun getBackgroundColor(): Color = TiendaTheme.semanticColors.background.warning

        @Composable
        override fun getContentColor(): Color = TiendaTheme.semanticColors.content.warning
    }

    /**
     * Unlike the other variants, the content color here comes from the accent group rather than
     * content.spotlight, pairing the spotlight background with its own on-color.
     */
    public data object Spotlight : KIconButtonVariant {
        @Composable
        override fun getBackgroundColor(): Color = TiendaTheme.semanticColors.background.spotlight

        @Composable
        override fun getContentColor(): Color = TiendaTheme.semanticColors.accent.onSpotlight
    }
}
