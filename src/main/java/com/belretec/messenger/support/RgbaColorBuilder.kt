/*
 * Fills an rgba color expression with four arguments: the red, green and blue bytes of a packed
 * int color, then an alpha rounded to at most eight decimals.
 */
package com.belretec.messenger.support

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class RgbaColorBuilder(
    val color: Int,
    val alpha: Double
) : ArityLambda(1), Function1<StyleExpression.ColorBuilder, Unit> {
    override fun invoke(rgba: StyleExpression.ColorBuilder) {
        // The alpha byte above bit 24 is dropped; for example 0xFF3366CC gives r=51, g=102 and
        // b=204.
        val r = (color shr 16) and 255
        val g = (color shr 8) and 255
        val b = (color shr 0) and 255

        rgba.arguments.add(StyleExpression(r))
        rgba.arguments.add(StyleExpression(g))
        rgba.arguments.add(StyleExpression(b))

        val decimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        decimalFormat.applyPattern("#.########")
        var l = decimalFormat.format(alpha).toDouble()

        rgba.arguments.add(StyleExpression(l))
    }
}
