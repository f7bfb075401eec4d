/*
 * Supplies a Compose Shape whose outline is an ellipse inscribed in the full bounds. The ellipse
 * is built as an Android Path and converted into a generic Outline.
 */
package no.norsatix.tienda.feature.loyalty.ui.cell

import android.graphics.Path
import android.graphics.RectF

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class OvalCornerShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val rect = size.toRect()
        val path =
            Path().apply {
                moveTo(rect.right, (rect.top + rect.bottom) / 2f)
                // The oval spans the whole box, so a 20dp by 48dp box gives horizontal radius 10dp
                // and vertical radius 24dp. Narrow boxes therefore look like rounded caps.
                val oval = RectF(rect.left, rect.top, rect.right, rect.bottom)
                addOval(oval, Path.Direction.CCW)
            }
        // Outline.Generic is used because the path is an ellipse, not a plain or rounded
        // rectangle.
        return Outline.Generic(path.asComposePath())
    }
}
