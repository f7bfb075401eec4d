package com.belretec.messenger.support

import com.mapbox.bindgen.Value

/**
 * A pair of property name and property value.
 * @param propertyName Property name.
 * @param value Property value.
 */
open class NamedValue(
    val propertyName: String,
    val value: Any?
) {
    /**
     * Converted once at construction. An IllegalArgumentException is rethrown with the property
     * name added to its message.
     */
    val nativeValue: Value = try {
        (value as Any).wrapValue()
    } catch (ex: IllegalArgumentException) {
        throw IllegalArgumentException("Incorrect property value for $propertyName: ${ex.message}", ex.cause)
    }

    final override fun toString(): String {
        // Renders as "name: value".
        return LayerMath.formatWithCheck(arrayOf(propertyName, value), 2, "%s: %s", "format(format, *args)")
    }

    companion object
}
