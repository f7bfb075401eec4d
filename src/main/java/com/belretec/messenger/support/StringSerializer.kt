/*
 * A kotlinx.serialization serializer that writes and reads a String as a primitive string value,
 * unchanged in both directions.
 */
package com.belretec.messenger.support

import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

import kotlinx.serialization.descriptors.SerialDescriptor

import kotlinx.serialization.encoding.Decoder

import kotlinx.serialization.descriptors.PrimitiveKind

import kotlinx.serialization.encoding.Encoder

import kotlinx.serialization.KSerializer

object StringSerializer : KSerializer<String> {

    /**
     * Declaring PrimitiveKind.STRING makes formats encode the value as a plain string rather than
     * as a structure.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(serialName = "kotlin.String", kind = PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }

    override fun deserialize(decoder: Decoder): String {
        return decoder.decodeString()
    }
}
