/*
 * Pairs a font axis name with an integer value, giving the value as a float scale and the name as
 * the label. Equality and hash use both fields.
 */
package com.belretec.messenger.support

class FontVariationSetting(val axisName: String, val value: Int): LabeledScaled {
    override fun getScale(): Float {
        return this.value.toFloat()
    }

    override fun getLabel(): String {
        return this.axisName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontVariationSetting) return false
        return axisName == other.axisName && value == other.value
    }

    override fun hashCode(): Int {
        val result = axisName.hashCode()
        // For an axis-name hash h and value 400, the result is h*31+400.
        return result * 31 + value
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("FontVariation.Setting(axisName='")
        sb.append(this.axisName)
        sb.append("', value=")
        sb.append(this.value)
        sb.append(')')
        return sb.toString()
    }
}
