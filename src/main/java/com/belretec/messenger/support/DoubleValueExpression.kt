/*
 * Wraps a Mapbox Value as an expression, built from a style expression, from a Double via the
 * converters, or directly. Equality and hash depend only on the wrapped value.
 */
package com.belretec.messenger.support

import com.mapbox.bindgen.Value

class DoubleValueExpression(override val value: Value) : ValueExpression {
    constructor(expression: StyleExpression) : this(expression as Value)

    constructor(d: Double) : this(ValueConverters.toValue(d))

    /**
     * An identity check, so only the shared sentinel reports false, and an equal copy still counts
     * as initialized.
     */
    override val isInitialized: Boolean
        get() = this !== initial

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DoubleValueExpression) {
            return false
        }
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "DoubleValue(value=$value)"

    companion object {
        @JvmField
        val initial = DoubleValueExpression(Value("DoubleValue.INITIAL"))

        init {
            DoubleValueExpression(Value.nullValue())
        }
    }
}
