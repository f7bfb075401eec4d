package no.norsatix.tienda.core.common.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.belretec.messenger.support.b22
import com.belretec.messenger.support.ThemeTypography
import com.belretec.messenger.support.vP0
import com.belretec.messenger.support.wP0
import no.norsatix.tienda.core.common.ui.compose.theme.colors.base.TiendaColors

/**
 * Read through composition locals, so values follow the nearest provider in the calling composable
 * tree.
 */
object TiendaTheme {
    val colors: TiendaColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
    val semanticColors: b22
        @Composable @ReadOnlyComposable get() = LocalSemanticColors.current
    val typography: ThemeTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
    val components: vP0
        /**
         * Unlike the other members, this returns wP0.a directly instead of reading a composition
         * local.
         */
        @Composable @ReadOnlyComposable get() = wP0.a

    /** The getter names the screens call; they read the same composition locals as the properties. */
    @JvmName("semanticColorsOf")
    @Composable @ReadOnlyComposable
    fun getSemanticColors(): b22 = semanticColors

    @JvmName("typographyOf")
    @Composable @ReadOnlyComposable
    fun getTypography(): ThemeTypography = typography
}
