// Stand-in for androidx.compose.material3:material3-window-size-class (not served here). Only the members the app
// calls, written from its callers, with the Material breakpoints: width < 600dp compact, < 840dp medium, else
// expanded; height < 480dp compact, < 900dp medium, else expanded.
package androidx.compose.material3.windowsizeclass

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterial3WindowSizeClassApi
