// Stand-in for androidx.compose.material3:material3-window-size-class (not served here). Only the members the app
// calls, written from its callers, with the Material breakpoints: width < 600dp compact, < 840dp medium, else
// expanded; height < 480dp compact, < 900dp medium, else expanded.
package androidx.compose.material3.windowsizeclass

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A window's height class. */
@JvmInline
value class WindowHeightSizeClass private constructor(private val value: Int) : Comparable<WindowHeightSizeClass> {
    /**
     * With no toString of its own, this value class prints as WindowHeightSizeClass(value=0); the
     * library prints WindowHeightSizeClass.Compact.
     */
    override fun compareTo(other: WindowHeightSizeClass): Int = value.compareTo(other.value)

    companion object {
        val Compact = WindowHeightSizeClass(0)
        val Medium = WindowHeightSizeClass(1)
        val Expanded = WindowHeightSizeClass(2)

        internal fun fromHeight(height: Dp): WindowHeightSizeClass = when {
            height < 480.dp -> Compact
            height < 900.dp -> Medium
            else -> Expanded
        }
    }
}
