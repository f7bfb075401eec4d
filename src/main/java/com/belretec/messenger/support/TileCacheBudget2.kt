package com.belretec.messenger.support

import com.mapbox.bindgen.Value
import com.mapbox.maps.TileCacheBudgetInMegabytes
import com.mapbox.maps.TileCacheBudgetInTiles

/**
 * Wrapper for a desired tile cache size, given either in tiles ({@link TileCacheBudgetInTiles}) or in megabytes ({@link TileCacheBudgetInMegabytes}).
 */
class TileCacheBudget(private val value: Value) : ValueWrapper {
    companion object {
        /**
         * `TileCacheBudget` instance that has not been set.
         */
        @JvmField
        public val INITIAL: TileCacheBudget = TileCacheBudget(Value("TileCacheBudget.INITIAL"))

        init {
            TileCacheBudget(Value.nullValue())
        }
    }

    public constructor(value: TileCacheBudgetInTiles) : this(ValueConverters.toValue(value))

    public constructor(value: TileCacheBudgetInMegabytes) : this(ValueConverters.toValue(value))

    /**
     * Expression must be a Value at runtime, or this cast throws ClassCastException.
     */
    public constructor(expression: Expression) : this(expression as Value)

    /**
     * A separate instance wrapping a Value equal to INITIAL's still reports true, even though
     * equals treats the two as equal.
     */
    public override fun hasValue(): Boolean {
        // Identity check: only the INITIAL instance itself counts as unset
        return this !== INITIAL
    }

    public override fun getValue(): Value {
        return value
    }

    /**
     * Equality and hash depend only on the wrapped Value, so they stay consistent when instances
     * are used as map keys or set members.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TileCacheBudget) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String = "TileCacheBudget(value=$value)"
}
