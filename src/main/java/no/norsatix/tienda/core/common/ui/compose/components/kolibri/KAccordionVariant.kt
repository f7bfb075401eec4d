/*
 * Supplies the header look for KAccordion through composable getters: text style, optional leading
 * icon and base row modifier. Regular and WithLeadingIcon both use a bold copy of the theme body
 * style. Only WithLeadingIcon supplies an icon and a custom row modifier.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.ImageUi

public sealed interface KAccordionVariant {
    @get:Composable
    public val textStyle: TextStyle

    @get:Composable
    public val leadingIcon: ImageUi?

    @get:Composable
    public val rowModifier: Modifier
        get() = Modifier

    /**
     * Regular keeps the default rowModifier, an empty Modifier.
     */
    public data object Regular : KAccordionVariant {
        override val textStyle: TextStyle
            @Composable get() = TiendaTheme.typography.body.copy(fontWeight = FontWeight.Bold)

        /**
         * The type is narrowed to Nothing?, so this override can only ever be null.
         */
        override val leadingIcon: Nothing?
            @Composable get() = null
    }

    public data class WithLeadingIcon(
        private val icon: ImageUi,
        private val modifier: Modifier = Modifier
    ) : KAccordionVariant {
        override val textStyle: TextStyle
            @Composable get() = TiendaTheme.typography.body.copy(fontWeight = FontWeight.Bold)

        override val leadingIcon: ImageUi
            @Composable get() = icon

        /**
         * The constructor's modifier becomes the start of KAccordion's header chain. It comes
         * before the clickable, the semantics and the caller's modifier.
         */
        override val rowModifier: Modifier
            @Composable get() = modifier
    }
}
