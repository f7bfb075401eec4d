package no.norsatix.tienda.core.common.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.belretec.messenger.support.SemanticColorScheme
import com.belretec.messenger.support.ThemeTypography
import com.belretec.messenger.support.ComponentShapes
import com.belretec.messenger.support.DefaultComponentShapes
import no.norsatix.tienda.core.common.ui.compose.theme.colors.base.TiendaColors

/**
 * Read through composition locals, so values follow the nearest provider in the calling composable
 * tree.
 */
object TiendaTheme {
    val colors: TiendaColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
    val semanticColors: SemanticColorScheme
        @Composable @ReadOnlyComposable get() = LocalSemanticColors.current
    val typography: ThemeTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
    val components: ComponentShapes
        /**
         * Unlike the other members, this returns DefaultComponentShapes.a directly instead of reading a composition
         * local.
         */
        @Composable @ReadOnlyComposable get() = DefaultComponentShapes.a

    /** The getter names the screens call; they read the same composition locals as the properties. */
    @JvmName("semanticColorsOf")
    @Composable @ReadOnlyComposable
    fun getSemanticColors(): SemanticColorScheme = semanticColors

    @JvmName("typographyOf")
    @Composable @ReadOnlyComposable
    fun getTypography(): ThemeTypography = typography
}
