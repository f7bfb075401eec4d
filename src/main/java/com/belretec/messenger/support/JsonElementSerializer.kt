/*
 * Serializes any JsonElement by picking the primitive, object or array serializer for its concrete
 * type. It deserializes by asking the decoder, as a JSON decoder, for one whole element.
 */
package com.belretec.messenger.support

import kotlinx.serialization.json.JsonObject

import kotlinx.serialization.json.JsonArray

import kotlinx.serialization.json.JsonElement

import kotlinx.serialization.json.JsonPrimitive

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder

@OptIn(InternalSerializationApi::class)
object JsonElementSerializer : KSerializer<JsonElement> {
    /**
     * The descriptor lists the three JsonElement subtypes as named elements, each backed by its
     * own serializer's descriptor.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
            "kotlinx.serialization.json.JsonElement",
            oD1.a
    ) {
        element("JsonPrimitive", JsonPrimitiveSerializer.descriptor)
        element("JsonObject", JsonObjectSerializer.descriptor)
        element("JsonArray", JsonArraySerializer.descriptor)
    }

    override fun deserialize(decoder: Decoder): JsonElement {
        val input = decoder.asJsonDecoder()
        return input.decodeJsonElement()
    }

    override fun serialize(encoder: Encoder, value: JsonElement) {
        // The result of asJsonEncoder is unused, so the value is written through the original
        // encoder.
        encoder.asJsonEncoder()
        // Each of the three JsonElement subtypes is matched and delegated to its serializer.
        when (value) {
            is JsonPrimitive -> {
                encoder.encodeSerializableValue(JsonPrimitiveSerializer, value)
            }
            is JsonObject -> {
                encoder.encodeSerializableValue(JsonObjectSerializer, value)
            }
            is JsonArray -> {
                encoder.encodeSerializableValue(JsonArraySerializer, value)
            }
        }
    }
}
