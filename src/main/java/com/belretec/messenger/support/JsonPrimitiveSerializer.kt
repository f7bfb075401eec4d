/*
 * Serializes JSON primitives only through a JSON decoder or encoder, and hands null and literal
 * values to their own serializers.
 */
package com.belretec.messenger.support

import kotlinx.serialization.encoding.Decoder as ValueDecoder

import kotlinx.serialization.encoding.Encoder as ValueEncoder

import kotlinx.serialization.json.JsonPrimitive

import kotlinx.serialization.KSerializer as ValueSerializer

object JsonPrimitiveSerializer : ValueSerializer<JsonPrimitive> {

    /**
     * The descriptor carries the JsonPrimitive serial name, a primitive-value kind and no type
     * parameters.
     */
    override val descriptor: Descriptor =
        Descriptors.build("kotlinx.serialization.json.JsonPrimitive", PrimitiveValueKind, arrayOf(), BuilderLambdas(19))

    override fun deserialize(decoder: ValueDecoder): JsonPrimitive {
        val element = JsonCoding.asJsonDecoder(decoder).decodeJsonElement()
        // An object or array is rejected with a decoding error at position -1, and the message
        // names the element's class.
        if (element !is JsonPrimitive) {
            throw JsonErrors.decodingError(-1, "Unexpected JSON element, expected JsonPrimitive, had ${element::class}", element.toString())
        }
        return element
    }

    override fun serialize(encoder: ValueEncoder, value: JsonPrimitive) {
        // The encoder must be a JSON encoder before anything is written.
        JsonCoding.verifyJsonEncoder(encoder)
        when (value) {
            is NullJsonPrimitive -> encoder.encodeValue(NullJsonPrimitiveSerializer, NullJsonPrimitive)
            else -> encoder.encodeValue(LiteralJsonPrimitiveSerializer, value as LiteralJsonPrimitive)
        }
    }
}
