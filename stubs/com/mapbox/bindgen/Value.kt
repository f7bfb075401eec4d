// Stand-in for Mapbox's com.mapbox.bindgen.Value (not served here): a plain holder of a style or option value's
// contents, which are null, a Boolean, Long, Double, String, a List<Value> or a HashMap<String, Value>.
package com.mapbox.bindgen

import java.io.Serializable

/**
 * Unlike the SDK's Value, this one has no fromJson for parsing a JSON string into a Value.
 */
class Value private constructor(val contents: Any?) : Serializable {
    constructor(value: Boolean) : this(value as Any?)
    constructor(value: Long) : this(value as Any?)
    constructor(value: Double) : this(value as Any?)
    constructor(value: String) : this(value as Any?)
    constructor(value: List<Value>) : this(value as Any?)
    constructor(value: HashMap<String, Value>) : this(value as Any?)

    override fun equals(other: Any?): Boolean = other is Value && contents == other.contents

    override fun hashCode(): Int = contents?.hashCode() ?: 0

    override fun toString(): String = contents.toString()

    companion object {
        @JvmStatic fun nullValue(): Value = Value(null as Any?)
        @JvmStatic fun valueOf(value: Boolean): Value = Value(value)
        @JvmStatic fun valueOf(value: Long): Value = Value(value)
        @JvmStatic fun valueOf(value: Double): Value = Value(value)
        @JvmStatic fun valueOf(value: String): Value = Value(value)
        @JvmStatic fun valueOf(value: List<Value>): Value = Value(value)
        @JvmStatic fun valueOf(value: HashMap<String, Value>): Value = Value(value)
    }
}
