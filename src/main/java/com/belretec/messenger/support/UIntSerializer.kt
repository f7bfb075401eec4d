/*
 * Serializes UIntBox as an inline value under the descriptor name kotlin.UInt. Its data field is
 * written and read as a plain Int, so the value is stored as its 32-bit Int form.
 */
package com.belretec.messenger.support

import kotlinx.serialization.encoding.Decoder as ValueDecoder

import kotlinx.serialization.encoding.Encoder as ValueEncoder

import kotlinx.serialization.descriptors.SerialDescriptor as TypeDescriptor

object UIntSerializer : TypeSerializer<UIntBox> {
    override val descriptor: TypeDescriptor = ResultUtils.primitiveInlineDescriptor("kotlin.UInt", IntValueSerializer)

    override fun deserialize(decoder: ValueDecoder): UIntBox {
        return UIntBox(decoder.decodeInline(descriptor).decodeInt())
    }

    override fun serialize(encoder: ValueEncoder, value: UIntBox) {
        encoder.encodeInline(descriptor).encodeInt(value.data)
    }
}
