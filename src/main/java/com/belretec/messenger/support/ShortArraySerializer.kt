/*
 * Writes a short array element by element, each short placed at its own index in the array
 * descriptor, and reads it back by appending each decoded short to a builder.
 */
package com.belretec.messenger.support

import kotlinx.serialization.encoding.CompositeDecoder

/**
 * Serializer for [ShortArray] values.
 */
@Suppress("NOTHING_TO_INLINE")
public object ShortArraySerializer : PrimitiveArraySerializer<Short, ShortArray, ShortArrayBuilder>(Short.serializer()) {
    public override fun ShortArray.collectionSize(): Int = size

    public override fun ShortArray.toBuilder(): ShortArrayBuilder = ShortArrayBuilder(this)

    public override fun empty(): ShortArray = ShortArray(0)

    public override fun writeContent(encoder: YandexEncoder, content: ShortArray, size: Int) {
        // Only indices 0 until size are written, so for size 3 the elements 0, 1 and 2 go out,
        // each preceded by its index.
        for (i in 0 until size) {
            val structuredEncoder = encoder as StructuredEncoderImpl
            structuredEncoder.encodeElement(descriptor, i)
            structuredEncoder.encodeShort(content[i])
        }
    }

    public override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: ShortArrayBuilder,
        checkIndex: Boolean
    ) {
        builder.append(decoder.decodeShortElement(descriptor, index))
    }
}
