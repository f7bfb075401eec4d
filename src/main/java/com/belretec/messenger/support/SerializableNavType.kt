/*
 * Navigation argument type for Serializable classes. Values are stored in and read from a Bundle
 * under a key, nullable arguments are allowed, and two instances are equal when they wrap the same
 * class.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.navigation.NavType
import java.io.Serializable

public open class SerializableNavType<T : Serializable>(
    private val type: Class<T>,
) : NavType<T>(isNullableAllowed = true) {
    init {
        require(Serializable::class.java.isAssignableFrom(type)) {
            "$type does not implement Serializable."
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(bundle: Bundle, key: String): T? = bundle.get(key) as? T

    /**
     * Always throws, so a route cannot give this argument a default value written as a string.
     */
    override fun parseValue(value: String): T = throw UnsupportedOperationException("Serializables don't support default values.")

    @Suppress("UNCHECKED_CAST")
    override fun put(
        bundle: Bundle,
        key: String,
        value: T,
    ) {
        // type.cast throws ClassCastException if the value is not an instance of the wrapped
        // class.
        bundle.putSerializable(key, type.cast(value))
    }

    override val name: String
        get() = type.name

    override fun equals(other: Any?): Boolean = (other is SerializableNavType<*>) && type == other.type

    override fun hashCode(): Int = type.hashCode()
}
