/*
 * Maps a list row's size variant to title and subtitle text styles from the app theme; the getters
 * are composable because they read theme typography.
 */
package no.norsatix.tienda.core.ui.model.blocks

import androidx.compose.runtime.Composable

import androidx.compose.ui.text.TextStyle

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

sealed interface LinkedListTextStyleVariant {
    @Composable
    fun getTitle(): TextStyle

    @Composable
    fun getSubtitle(): TextStyle

    /**
     * Large is the default variant in LinkedListItemUi and uses the large title and body styles.
     */
    data object Large : LinkedListTextStyleVariant {
        @Composable
        override fun getTitle(): TextStyle = TiendaTheme.typography.titleLarge

        @Composable
        override fun getSubtitle(): TextStyle = TiendaTheme.typography.bodyLarge
    }

    /**
     * Medium uses the medium title and body styles.
     */
    data object Medium : LinkedListTextStyleVariant {
        @Composable
        override fun getTitle(): TextStyle = TiendaTheme.typography.titleMedium

        @Composable
        override fun getSubtitle(): TextStyle = TiendaTheme.typography.bodyMedium
    }
}
