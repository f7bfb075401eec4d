package com.belretec.messenger.support

import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

import kotlinx.serialization.descriptors.SerialDescriptor as ValueDescriptor

import kotlinx.serialization.encoding.Decoder as ValueReader

import kotlinx.serialization.descriptors.PrimitiveKind

import kotlinx.serialization.encoding.Encoder

import kotlinx.serialization.KSerializer

/**
 * Strings pass straight through to the encoder and decoder with no transformation.
 */
object StringSerializer : KSerializer<String> {

    override val descriptor: ValueDescriptor =
        PrimitiveSerialDescriptor(serialName = "kotlin.String", kind = PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }

    override fun deserialize(decoder: ValueReader): String {
        return decoder.decodeString()
    }
}
