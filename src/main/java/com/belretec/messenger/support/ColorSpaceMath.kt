/*
 * Adapts an RGB color space to another white point and picks a transform between two color spaces,
 * using small 3x3 float matrix helpers. Matrices are 9-element arrays in column-major order, since
 * multiplyVectorInPlace reads elements 0, 3 and 6 for the first output row. convert calls
 * isSameWhitePoint, then multiplyMatrices, which uses the vector, scale, invert and multiply
 * helpers in turn.
 */
package com.belretec.messenger.support


import androidx.compose.ui.graphics.colorspace.Adaptation
import androidx.compose.ui.graphics.colorspace.ColorModel
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.WhitePoint

import kotlin.math.abs

/** Helpers for adapting color spaces to white points and connecting color spaces. */
internal object ColorSpaceMath {

    /**
     * Non-RGB spaces, and RGB spaces whose white point matches within tolerance, come back as the
     * same instance. Otherwise the new xyzMatrix is the adaptation times the old one, so RGB goes
     * to XYZ first and is then adapted to the target white.
     */
    fun convert(colorSpace: ColorSpace, whitePoint: WhitePoint): ColorSpace {
        val adaptation = Adaptation.Default
        val matrix = adaptation.matrix
        if (colorSpace.model == ColorModel.Rgb) {
            val rgb = colorSpace as Rgb
            val srcWhitePoint = rgb.whitePoint
            if (!isSameWhitePoint(srcWhitePoint, whitePoint)) {
                val dstWhiteXyz = whitePoint.toXyz()
                val transform = multiply3x3(
                    multiplyMatrices(
                        matrix,
                        srcWhitePoint.toXyz(),
                        dstWhiteXyz
                    ),
                    rgb.xyzMatrix
                )
                return Rgb(rgb, transform, whitePoint)
            }
        }
        return colorSpace
    }

    /**
     * Builds inverse(matrix) × diag(gain) × matrix, where gain is the per-channel ratio of
     * destination white to source white after both are mapped by matrix. Both white arrays are
     * overwritten in place. A zero source channel makes the gain Infinity or NaN rather than
     * throwing.
     */
    fun multiplyMatrices(matrix: FloatArray, srcWhiteXYZ: FloatArray, dstWhiteXYZ: FloatArray): FloatArray {
        multiplyVectorInPlace(matrix, srcWhiteXYZ)
        multiplyVectorInPlace(matrix, dstWhiteXYZ)
        val gain = floatArrayOf(
            dstWhiteXYZ[0] / srcWhiteXYZ[0],
            dstWhiteXYZ[1] / srcWhiteXYZ[1],
            dstWhiteXYZ[2] / srcWhiteXYZ[2]
        )
        return multiply3x3(invert3x3(matrix),
            scale3x3(gain, matrix))
    }

    /**
     * The same instance always matches. Otherwise x and y must each differ by under 0.001, so
     * 0.3127 against 0.3134 matches (0.0007) but 0.3127 against 0.3140 does not.
     */
    fun isSameWhitePoint(first: WhitePoint, second: WhitePoint): Boolean {
        return if (first === second) {
            true
        } else abs(first.x - second.x) < 0.001f && abs(first.y - second.y) < 0.001f
    }

    /**
     * The same instance yields an identity with RenderIntents.DEFAULT, whatever intent was passed.
     * Two RGB spaces get the RGB-specific transform, and any other pair gets the general
     * ColorTransform.
     */
    internal fun createTransform(source: ColorSpace, destination: ColorSpace, intent: RenderIntents): ColorTransform =

        when {
            source === destination ->
                // If both Color Spaces are the same, return an identity transform.
                IdentityTransform(source, source, RenderIntents.DEFAULT)

            source.model == ColorModel.Rgb && destination.model == ColorModel.Rgb ->
                ColorTransform.RgbTransform(source as Rgb, destination as Rgb, intent)

            else -> ColorTransform(source, destination, intent)
        }

    /**
     * Divides the adjugate by the determinant. A singular matrix (det 0) gives Infinity or NaN
     * entries, not an exception.
     */
    fun invert3x3(m: FloatArray): FloatArray {
        // compute the adjugate matrix
        val m00 = m[0]
        val m01 = m[1]
        val m02 = m[2]
        val m03 = m[3]
        val m04 = m[4]
        val m05 = m[5]
        val m06 = m[6]
        val m07 = m[7]
        val m08 = m[8]
        val r00 = m04 * m08 - m05 * m07
        val r01 = m02 * m07 - m01 * m08
        val r02 = m01 * m05 - m02 * m04
        val r10 = m05 * m06 - m03 * m08
        val r11 = m00 * m08 - m02 * m06
        val r12 = m02 * m03 - m00 * m05
        val r20 = m03 * m07 - m04 * m06
        val r21 = m01 * m06 - m00 * m07
        val r22 = m00 * m04 - m01 * m03
        // compute the determinant using the first line
        val det = m00 * r00 + m03 * r01 + m06 * r02
        // multiply adj by 1/det
        val result = FloatArray(m.size)
        result[0] = r00 / det
        result[1] = r01 / det
        result[2] = r02 / det
        result[3] = r10 / det
        result[4] = r11 / det
        result[5] = r12 / det
        result[6] = r20 / det
        result[7] = r21 / det
        result[8] = r22 / det
        return result
    }

    /**
     * Multiplies row i of the column-major matrix by gain[i], which equals diag(gain) × matrix
     * without building the diagonal.
     */
    fun scale3x3(gain: FloatArray, matrix: FloatArray): FloatArray {
        return floatArrayOf(
            gain[0] * matrix[0],
            gain[1] * matrix[1],
            gain[2] * matrix[2],
            gain[0] * matrix[3],
            gain[1] * matrix[4],
            gain[2] * matrix[5],
            gain[0] * matrix[6],
            gain[1] * matrix[7],
            gain[2] * matrix[8]
        )
    }

    /**
     * The inputs are copied first because each output line reads all three of them.
     */
    fun multiplyVectorInPlace(matrix: FloatArray, vector: FloatArray) {
        val x = vector[0]
        val y = vector[1]
        val z = vector[2]
        vector[0] = matrix[0] * x + matrix[3] * y + matrix[6] * z
        vector[1] = matrix[1] * x + matrix[4] * y + matrix[7] * z
        vector[2] = matrix[2] * x + matrix[5] * y + matrix[8] * z
    }

    /**
     * Returns lhs × rhs, so the result applies rhs first, then lhs.
     */
    fun multiply3x3(lhs: FloatArray, rhs: FloatArray): FloatArray {
        val v00 = lhs[0]
        val v01 = lhs[1]
        val v02 = lhs[2]
        val v10 = lhs[3]
        val v11 = lhs[4]
        val v12 = lhs[5]
        val v20 = lhs[6]
        val v21 = lhs[7]
        val v22 = lhs[8]
        val r00 = rhs[0]
        val r01 = rhs[1]
        val r02 = rhs[2]
        val r10 = rhs[3]
        val r11 = rhs[4]
        val r12 = rhs[5]
        val r20 = rhs[6]
        val r21 = rhs[7]
        val r22 = rhs[8]

        return floatArrayOf(
            v00 * r00 + v10 * r01 + v20 * r02,
            v01 * r00 + v11 * r01 + v21 * r02,
            v02 * r00 + v12 * r01 + v22 * r02,
            v00 * r10 + v10 * r11 + v20 * r12,
            v01 * r10 + v11 * r11 + v21 * r12,
            v02 * r10 + v12 * r11 + v22 * r12,
            v00 * r20 + v10 * r21 + v20 * r22,
            v01 * r20 + v11 * r21 + v21 * r22,
            v02 * r20 + v12 * r21 + v22 * r22
        )
    }

}
