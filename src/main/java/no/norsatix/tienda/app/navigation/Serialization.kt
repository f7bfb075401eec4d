/*
 * Holds one shared, lazily built Json instance that tolerates unknown keys and lenient input, and
 * uses fallback serializers for unrecognised polymorphic data.
 */
package no.norsatix.tienda.app.navigation

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.plus

abstract class Serialization {
    companion object {
        @Volatile
        private var json: Json? = null

        fun instance(): Json {
            // The volatile read lets callers skip the lock once the instance has been set.
            return json ?: synchronized(this) {
                Json { configureJson(this) }.also { json = it }
            }
        }

        private fun configureJson(jsonBuilder: JsonBuilder) {
            with(jsonBuilder) {
                serializersModule += polymorphicFallbackSerializers
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
                encodeDefaults = true
                explicitNulls = false
            }
        }
    }
}
