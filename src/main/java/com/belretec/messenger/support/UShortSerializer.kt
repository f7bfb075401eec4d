/*
 * Serializes ShortValue as an inline value under the serial name kotlin.UShort, writing and
 * reading the wrapped short directly. Both directions use the same descriptor, so encoding and
 * decoding agree on the inline type.
 */
package com.belretec.messenger.support

import kotlinx.serialization.encoding.Decoder as ValueReader

import kotlinx.serialization.encoding.Encoder

import kotlinx.serialization.KSerializer

import kotlinx.serialization.descriptors.SerialDescriptor as DataDescriptor

public object UShortSerializer : KSerializer<ShortValue> {
    override fun serialize(
        encoder: Encoder,
        value: ShortValue,
    ) {
        // The short is written as-is, with no conversion of its bits.
        encoder.encodeInline(descriptor).encodeShort(value.value)
    }

    override fun deserialize(decoder: ValueReader): ShortValue {
        return ShortValue(decoder.withSubReader(descriptor).readShort())
    }

    /**
     * This descriptor marks the type as an inline wrapper around a short.
     */
    override val descriptor: DataDescriptor =
        ResultKt.inlineDescriptor("kotlin.UShort", ShortArrayDescriptorHolder.instance)
}
