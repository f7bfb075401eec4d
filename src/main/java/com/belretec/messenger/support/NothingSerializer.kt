/*
 * Serializer for Kotlin's Nothing type, described by NothingDescriptor. Nothing has no values, so
 * both methods only throw SerializationException. serialize can never get a real value, and
 * deserialize fails on every call.
 */
package com.belretec.messenger.support

import kotlinx.serialization.encoding.Decoder

import kotlinx.serialization.encoding.Encoder

import kotlinx.serialization.KSerializer

import kotlinx.serialization.descriptors.SerialDescriptor

import kotlinx.serialization.SerializationException

internal object NothingSerializer : KSerializer<Nothing> {
    override val descriptor: SerialDescriptor = NothingDescriptor

    override fun serialize(encoder: Encoder, value: Nothing) {
        throw SerializationException("'kotlin.Nothing' cannot be serialized")
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("'kotlin.Nothing' does not have instances")
    }
}
