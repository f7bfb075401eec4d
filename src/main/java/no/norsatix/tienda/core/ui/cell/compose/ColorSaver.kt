/*
 * Lets saveable Compose state store a Color as its ARGB Int from toArgb and rebuild it with
 * Color(Int) on restore.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object ColorSaver : Saver<Color, Int> {
    override fun restore(value: Int): Color {
        return Color(value)
    }

    override fun SaverScope.save(value: Color): Int {
        return value.toArgb()
    }
}
