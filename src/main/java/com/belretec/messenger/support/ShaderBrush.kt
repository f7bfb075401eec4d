/*
 * Brush that caches one Shader together with the size it was built for, calling createShader only
 * when the drawn size changes. An empty size clears the cache instead. draw then sets the paint's
 * colour to black, its shader and its alpha, each only when the current value differs.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color as Color2

import android.graphics.Shader

abstract class ShaderBrush : Brush() {
    var shader: Shader? = null
    var shaderSize: Long = DefaultColorRef.UNSPECIFIED

    abstract fun createShader(size: Long): Shader

    override fun draw(alpha: Float, size: Long, paint: Paint2) {
        var shader: Shader? = this.shader
        // Rebuilds when nothing is cached or the size changed; an empty size leaves shader null,
        // so the paint is drawn without one.
        if (shader == null || !DefaultColorRef.areEqual(this.shaderSize, size)) {
            if (DefaultColorRef.isEmpty(size)) {
                shader = null
                this.shader = null
                this.shaderSize = DefaultColorRef.UNSPECIFIED
            } else {
                shader = createShader(size)
                this.shader = shader
                this.shaderSize = size
            }
        }
        val paintColor: Long = DimensionResources.colorFromArgb(paint.paint.color)
        val black: Long = Color2.Black
        if (!Color2.matches(paintColor, black)) {
            paint.setColorValue(black)
        }
        if (paint.shader != shader) {
            paint.setShader(shader)
        }
        // Paint alpha is stored as 0 to 255, so the comparison is approximate: for example, alpha
        // 0.5 stored as 128 reads back as about 0.502, and the alpha is set again.
        if (paint.paint.alpha.toFloat() / 255.0f != alpha) {
            paint.setAlphaFraction(alpha)
        }
    }
}
