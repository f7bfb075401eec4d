/*
 * Models features identified by a key, each resolving to a typed, serializable value. Flags and
 * experiments layer local over remote over default values, while app settings carry one fixed
 * value. createValue wraps a raw Int, String or Boolean in the matching Value subtype.
 */
package no.norsatix.tienda.data.repository.base.feature.model

import kotlinx.serialization.Serializable

@Serializable
sealed class Feature {
    abstract val key: String
    abstract val value: Value

    @Serializable
    sealed class Value {
        @Serializable
        data class BooleanValue(override val data: Boolean) : Value()

        @Serializable
        data class IntValue(override val data: Int) : Value()

        @Serializable
        data class StringValue(override val data: String) : Value()

        abstract val data: Any

        /**
         * Each accessor returns null when the value holds another type, e.g.
         * IntValue(3).asBoolean() is null.
         */
        fun asBoolean() = (this as? BooleanValue)?.data

        fun asInt() = (this as? IntValue)?.data

        fun asString() = (this as? StringValue)?.data

        /**
         * Renders only the wrapped data, so StringValue("on") prints as on.
         */
        override fun toString() = data.toString()
    }

    @Serializable
    data class Flag(
        override val key: String,
        val default: Value? = null,
        val remote: Value? = null,
        val local: Value? = null
    ) : Feature() {
        /**
         * With local null, remote IntValue(2) and default IntValue(1), the result is 2; throws
         * when all three are null.
         */
        override val value get() = local
            ?: remote
            ?: default
            ?: throw IllegalStateException("Missing value for flag with key $key")
    }

    @Serializable
    data class Experiment(
        override val key: String,
        val default: Value? = null,
        val remote: Value? = null,
        val local: Value? = null
    ) : Feature() {
        /**
         * Same precedence and failure as Flag.
         */
        override val value: Value get() = local
            ?: remote
            ?: default
            ?: throw IllegalStateException("Missing value for experiment with key $key")
    }

    @Serializable
    data class AppSetting(
        override val key: String,
        override val value: Value
    ) : Feature()

    companion object {
        /**
         * Other types, including Long or Double, throw instead of converting.
         */
        fun createValue(value: Any): Value = when (value) {
            is Int -> Value.IntValue(value)
            is String -> Value.StringValue(value)
            is Boolean -> Value.BooleanValue(value)
            else -> throw Exception("Unsupported feature value")
        }
    }
}
