/*
 * Wraps a non-null serializer so it can read and write null. A not-null mark precedes each present
 * value, and decoding checks that mark before delegating.
 */
package com.belretec.messenger.support

import kotlinx.serialization.encoding.Decoder

import kotlinx.serialization.KSerializer

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

@PublishedApi
internal class NullableSerializer(val serializer: KSerializer<Any>) : KSerializer<Any?> {
    override val descriptor: SerialDescriptor =
        NullableDescriptor(serializer.descriptor)

    /**
     * When the mark reports null, the wrapped serializer is never called and null is returned.
     */
    override fun deserialize(decoder: Decoder): Any? = if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(serializer) else null

    override fun serialize(encoder: Encoder, value: Any?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else encoder.encodeNull()
    }

    /**
     * Two wrappers are equal exactly when their inner serializers are equal, which matches
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableSerializer) return false

        if (serializer != other.serializer) return false

        return true
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
