/*
 * Converts StringMap to and from a serialized map of String keys to JsonElement values, using one
 * map serializer for both directions. beginRead or beginWrite is called on the decoder or encoder
 * first.
 */
package com.belretec.messenger.support

import kotlinx.serialization.encoding.Decoder as ValueReader

import kotlinx.serialization.json.JsonElement

import kotlinx.serialization.encoding.Encoder

import kotlinx.serialization.KSerializer

public object StringMapSerializer : KSerializer<StringMap> {
    override val descriptor = MapDescriptor

    override fun deserialize(decoder: ValueReader): StringMap {
        decoder.beginRead()
        // The decoded map is wrapped in a new StringMap.
        return StringMap(
            mapSerializer(
                String.serializer(),
                JsonElementSerializer,
            ).deserialize(decoder),
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: StringMap,
    ) {
        encoder.beginWrite()
        mapSerializer(
            String.serializer(),
            JsonElementSerializer,
        ).serialize(encoder, value)
    }
}
