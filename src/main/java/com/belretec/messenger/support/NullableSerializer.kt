package com.belretec.messenger.support

import kotlinx.serialization.encoding.Decoder as ValueReader

import kotlinx.serialization.KSerializer as ValueSerializer

import kotlinx.serialization.descriptors.SerialDescriptor as DataDescriptor
import kotlinx.serialization.encoding.Encoder as ValueWriter

@PublishedApi
internal class NullableSerializer(val serializer: ValueSerializer<Any>) : ValueSerializer<Any?> {
    override val descriptor: DataDescriptor =
        NullableDescriptor(serializer.descriptor)

    /**
     * A leading flag says whether a value follows; false returns null without calling the wrapped
     * serializer.
     */
    override fun deserialize(decoder: ValueReader): Any? = if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(serializer) else null

    override fun serialize(encoder: ValueWriter, value: Any?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else encoder.encodeNull()
    }

    /**
     * Equality and hashCode depend only on the wrapped serializer.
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
