// Stand-in for androidx.compose.material3:material3-window-size-class (not served here). Only the members the app
// calls, written from its callers, with the Material breakpoints: width < 600dp compact, < 840dp medium, else
// expanded; height < 480dp compact, < 900dp medium, else expanded.
package androidx.compose.material3.windowsizeclass

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A window's width class. */
@JvmInline
value class WindowWidthSizeClass private constructor(private val value: Int) : Comparable<WindowWidthSizeClass> {
    override fun compareTo(other: WindowWidthSizeClass): Int = value.compareTo(other.value)

    override fun toString(): String = "WindowWidthSizeClass." + when (this) {
        Compact -> "Compact"
        Medium -> "Medium"
        else -> "Expanded"
    }

    companion object {
        val Compact = WindowWidthSizeClass(0)
        val Medium = WindowWidthSizeClass(1)
        val Expanded = WindowWidthSizeClass(2)

        /**
         * A negative width yields Compact here; the library's fromWidth rejects it with an
         * IllegalArgumentException.
         */
        internal fun fromWidth(width: Dp): WindowWidthSizeClass = when {
            width < 600.dp -> Compact
            width < 840.dp -> Medium
            else -> Expanded
        }
    }
}
