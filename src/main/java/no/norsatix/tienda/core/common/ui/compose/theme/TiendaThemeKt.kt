/*
 * Supplies the app's Compose theme and keeps system bars in step with it. TiendaTheme picks light
 * or dark colours and builds typography from the chosen semantic scheme. It works out a window
 * size class and publishes all of these through static composition locals that descendants read.
 * Each local has a default that applies when no TiendaTheme encloses the caller. SystemUiColors
 * reads the dark-mode flag that TiendaTheme provides and applies bar styles through updateBars.
 */
@file:JvmName("TiendaThemeKt")

package no.norsatix.tienda.core.common.ui.compose.theme

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.LocalActivity
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SemanticColorScheme
import com.belretec.messenger.support.DarkSemanticColors
import com.belretec.messenger.support.LightSemanticColors
import com.belretec.messenger.support.ThemeTypographyFactory
import com.belretec.messenger.support.DefaultComponentShapes
import no.norsatix.tienda.core.common.ui.compose.theme.colors.base.defaultAppColor
import no.norsatix.tienda.core.common.ui.compose.theme.colors.base.tiendaColors
import no.norsatix.tienda.core.common.ui.extensions.TiendaLifecycleObserver

/**
 * Private, so only TiendaTheme in this file can provide a value; readers outside any theme get the
 * default.
 */
private val LocalAppComponents = staticCompositionLocalOf { DefaultComponentShapes.a }

val LocalAppColors = staticCompositionLocalOf { defaultAppColor() }

val LocalSemanticColors = staticCompositionLocalOf<SemanticColorScheme> { LightSemanticColors.a }

internal val LocalAppTypography =
    staticCompositionLocalOf {
        ThemeTypographyFactory.a(
            LightSemanticColors.a.d.a,
            LightSemanticColors.a.d.p,
        )
    }

/**
 * Outside TiendaTheme this stays false, so SystemUiColors then always applies the light bar
 * styles.
 */
val LocalIsDarkMode = staticCompositionLocalOf { false }

/**
 * The fallback phone size is 412 by 915 dp, which gives a compact width class (under 600 dp) and
 * an expanded height class (915 is at least 900 dp).
 */
val LocalWindowSizeClass = staticCompositionLocalOf { getInitialPhoneWindowSizeClass() }

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun TiendaTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colors = tiendaColors(darkTheme)

    // The typography below is derived from this scheme, so text colours follow dark mode together
    // with the palette.
    val extendedColor = if (darkTheme) DarkSemanticColors.a else LightSemanticColors.a

    val appTypography =
        ThemeTypographyFactory.a(
            extendedColor.d.a,
            extendedColor.d.p,
        )

    // Unlike the other values, this one is not chosen from darkTheme.
    val componentsColor = TiendaTheme.components

    val activity = LocalActivity.current
    // With an activity, the size class is measured from its window; without one, it falls back to
    // the configuration's width and height in dp.
    val windowSizeClass =
        activity?.let { calculateWindowSizeClass(it) }
            ?: WindowSizeClass.calculateFromSize(
                DpSize(
                    LocalConfiguration.current.screenWidthDp.dp,
                    LocalConfiguration.current.screenHeightDp.dp,
                )
            )

    CompositionLocalProvider(
        LocalAppColors provides colors,
        LocalSemanticColors provides extendedColor,
        LocalAppTypography provides appTypography,
        LocalAppComponents provides componentsColor,
        LocalIsDarkMode provides darkTheme,
        LocalWindowSizeClass provides windowSizeClass,
        content = content,
    )
}

// Default size class for a typical phone screen.
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
private fun getInitialPhoneWindowSizeClass(): WindowSizeClass =
    WindowSizeClass.calculateFromSize(
        DpSize(412.dp, 915.dp),
    )

@Composable
fun SystemUiColors(
    statusBarColor: Color = TiendaTheme.semanticColors.a.a,
    navigationBarColor: Color = TiendaTheme.semanticColors.b.b0,
    systemBarColors: Color? = null,
) {
    // Skips all bar changes in inspection mode, where there is no real window to style.
    if (LocalInspectionMode.current) return

    // The safe cast gives null for a non-ComponentActivity, and both updates below then do
    // nothing.
    val activity = LocalActivity.current as? ComponentActivity
    val isDarkMode = LocalIsDarkMode.current

    // Keyed only on isDarkMode, so it reruns when dark mode flips; changing only a colour argument
    // does not restart it.
    LaunchedEffect(isDarkMode) {
        activity?.updateBars(isDarkMode, statusBarColor, navigationBarColor, systemBarColors)
    }

    // The same bar update is also handed to TiendaLifecycleObserver, so it can run again outside
    // this effect.
    TiendaLifecycleObserver({
        activity?.updateBars(isDarkMode, statusBarColor, navigationBarColor, systemBarColors)
    })
}

/**
 * A non-null systemBarColors overrides both bar colours. For example, passing it as red makes both
 * the status bar and the navigation bar red.
 */
fun ComponentActivity.updateBars(
    isDarkMode: Boolean,
    statusBarColor: Color,
    navigationBarColor: Color,
    systemBarColors: Color? = null,
) {
    if (isDarkMode) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(
                (systemBarColors ?: statusBarColor).toArgb(),
            ),
            navigationBarStyle = SystemBarStyle.dark(
                (systemBarColors ?: navigationBarColor).toArgb(),
            ),
        )
    } else {
        // The light style receives the same colour for both of its arguments, so no separate
        // second colour is supplied.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                (systemBarColors ?: statusBarColor).toArgb(),
                (systemBarColors ?: statusBarColor).toArgb(),
            ),
            navigationBarStyle = SystemBarStyle.light(
                (systemBarColors ?: navigationBarColor).toArgb(),
                (systemBarColors ?: navigationBarColor).toArgb(),
            ),
        )
    }
}
