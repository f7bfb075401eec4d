package com.belretec.messenger.support

import kotlinx.serialization.KSerializer as ValueSerializer

fun mapSerializer(keySerializer: ValueSerializer<Any?>, valueSerializer: ValueSerializer<Any?>): KeyValueSerializer<Any?, Any?> =
    KeyValueSerializer(keySerializer, valueSerializer)

/**
 * A serializer whose descriptor is already nullable comes back as is, not wrapped again.
 */
fun ValueSerializer<*>.asNullable(): ValueSerializer<*> = if (!descriptor.isNullable) NullableSerializer(this) else this

// Only references the builtin serializer object; nothing is configured or returned.
fun SerializerBuilder.configureBuilder() {
    BuiltinSerializer
}
