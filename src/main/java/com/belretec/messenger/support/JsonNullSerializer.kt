/*
 * Serializes the JSON null value under the serial name `kotlinx.serialization.json.JsonNull`, with
 * `JsonNullKind` and no child descriptors. Both directions first check the encoder or decoder
 * through `AlignmentLineKt`. Serializing writes a null. Deserializing yields the single
 * `JsonNullValue`.
 */
package com.belretec.messenger.support

import kotlinx.serialization.encoding.Decoder as ValueReader

import kotlinx.serialization.encoding.Encoder

import kotlinx.serialization.KSerializer

import kotlinx.serialization.descriptors.SerialDescriptor as DataDescriptor

import kotlinx.serialization.json.internal.JsonDecodingException

object JsonNullSerializer : KSerializer<JsonNullValue> {
    override val descriptor: DataDescriptor = ConfigCompanion
        .buildSerialDescriptor(
            "kotlinx.serialization.json.JsonNull",
            JsonNullKind,
            arrayOf<DataDescriptor>(),
            SerializerLambdas(19)
        )

    override fun serialize(encoder: Encoder, value: JsonNullValue) {
        AlignmentLineKt.checkEncoder(encoder)
        encoder.encodeNull()
    }

    override fun deserialize(decoder: ValueReader): JsonNullValue {
        AlignmentLineKt.checkDecoder(decoder)
        // A true `readFlag` result is rejected with a decoding error. Otherwise the shared
        // `JsonNullValue` object is returned.
        if (decoder.readFlag()) {
            throw JsonDecodingException("Expected 'null' literal")
        }
        return JsonNullValue
    }
}
