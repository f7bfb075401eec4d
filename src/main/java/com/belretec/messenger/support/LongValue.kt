/*
 * Wraps a Value built from a long or an expression.
 */
package com.belretec.messenger.support

import com.mapbox.bindgen.Value

data class LongValue constructor(override val value: Value) : ValueHolder {
    /**
     * This is an identity check, so only the INITIAL instance is unset; UNSET, a null value,
     * counts as set.
     */
    override val isSet: Boolean
        get() = this !== INITIAL

    constructor(number: Long) : this(ComposeRenderer.toValue(number))

    constructor(expression: Expression) : this(expression as Value)

    companion object {
        val INITIAL: LongValue = LongValue(Value("LongValue.INITIAL"))
        val UNSET: LongValue = LongValue(Value.nullValue())
    }
}
