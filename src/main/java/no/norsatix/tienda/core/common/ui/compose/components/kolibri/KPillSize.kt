/*
 * Four fixed size presets, each giving a pill's horizontal and vertical padding and a label text
 * style taken from the theme's typography. KPill applies both paddings to its row and copies the
 * style with the variant's text color. Because getTextStyle is composable, it can only be called
 * during composition. The interface is sealed and marked for kotlinx.serialization, so the four
 * objects are the only sizes.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import kotlinx.serialization.Serializable
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Size options for a pill
 */
@Serializable
sealed interface KPillSize {
    /**
     * Applied to both the left and the right side, so the pill's total horizontal inset is twice
     * this value.
     */
    val horizontalPadding: Dp
    val verticalPadding: Dp

    /**
     * Extra small - no vertical padding, small label font
     */
    @Serializable
    data object ExtraSmall : KPillSize {
        override val horizontalPadding = SpacingTokens.medium
        /**
         * With no vertical padding, the pill is exactly as tall as its tallest child, either the
         * label or the icon.
         */
        override val verticalPadding = 0.dp

        @Suppress("ComposableNaming")
        @Composable
        override fun getTextStyle(): TextStyle = TiendaTheme.typography.labelSmall
    }

    /**
     * Small - small label font
     */
    @Serializable
    data object Small : KPillSize {
        override val horizontalPadding = SpacingTokens.medium
        override val verticalPadding = SpacingTokens.small

        @Suppress("ComposableNaming")
        @Composable
        override fun getTextStyle(): TextStyle = TiendaTheme.typography.labelSmall
    }

    /**
     * Medium - large label font
     */
    @Serializable
    data object Medium : KPillSize {
        /**
         * Medium differs from Small only in this wider padding and the larger label font; both use
         * the same vertical padding.
         */
        override val horizontalPadding = SpacingTokens.large
        override val verticalPadding = SpacingTokens.small

        @Suppress("ComposableNaming")
        @Composable
        override fun getTextStyle(): TextStyle = TiendaTheme.typography.labelLarge
    }

    /**
     * Large - large label font
     */
    @Serializable
    data object Large : KPillSize {
        override val horizontalPadding = SpacingTokens.large
        /**
         * Large is the only size whose vertical padding is medium.
         */
        override val verticalPadding = SpacingTokens.medium

        @Suppress("ComposableNaming")
        @Composable
        override fun getTextStyle(): TextStyle = TiendaTheme.typography.labelLarge
    }

    /**
     * Get text style for the pill size
     * @return Text style for the pill size
     */
    @Composable
    fun getTextStyle(): TextStyle
}
