// Stand-in for androidx.compose.material3:material3-window-size-class (not served here). Only the members the app
// calls, written from its callers, with the Material breakpoints: width < 600dp compact, < 840dp medium, else
// expanded; height < 480dp compact, < 900dp medium, else expanded.
package androidx.compose.material3.windowsizeclass

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** The width and height classes of a window. */
class WindowSizeClass private constructor(
    val widthSizeClass: WindowWidthSizeClass,
    val heightSizeClass: WindowHeightSizeClass,
) {
    override fun equals(other: Any?): Boolean =
        other is WindowSizeClass && widthSizeClass == other.widthSizeClass && heightSizeClass == other.heightSizeClass

    override fun hashCode(): Int = 31 * widthSizeClass.hashCode() + heightSizeClass.hashCode()

    override fun toString(): String = "WindowSizeClass($widthSizeClass, $heightSizeClass)"

    companion object {
        @ExperimentalMaterial3WindowSizeClassApi
        fun calculateFromSize(size: DpSize): WindowSizeClass = WindowSizeClass(
            WindowWidthSizeClass.fromWidth(size.width),
            WindowHeightSizeClass.fromHeight(size.height),
        )
    }
}

/** The size class of [activity]'s window, from its current width and height. */
@ExperimentalMaterial3WindowSizeClassApi
@Composable
fun calculateWindowSizeClass(activity: Activity): WindowSizeClass {
    LocalConfiguration.current
    val density = LocalDensity.current
    val view = activity.window.decorView
    // This stub measures the decor view, or before layout the configuration's screen size in dp;
    // the library's calculateWindowSizeClass measures the activity's window bounds with
    // WindowMetricsCalculator instead.
    val size = if (view.width > 0 && view.height > 0) {
        with(density) { DpSize(view.width.toDp(), view.height.toDp()) }
    } else {
        val configuration = activity.resources.configuration
        DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
    }
    return WindowSizeClass.calculateFromSize(size)
}
