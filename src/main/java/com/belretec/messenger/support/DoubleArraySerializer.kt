/*
 * Serializes a DoubleArray element by element through the kotlinx.serialization primitive-array
 * base class: writing encodes each value as a double element, and reading appends each decoded
 * value to a growable builder that becomes the array.
 */
package com.belretec.messenger.support

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.DoubleArrayBuilder
import kotlinx.serialization.internal.PrimitiveArraySerializer

@InternalSerializationApi
object DoubleArraySerializer : PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(Double.serializer()) {
    override fun DoubleArray.collectionSize(): Int = size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: DoubleArrayBuilder, checkIndex: Boolean) {
        // Values are appended in the order they are decoded, so the resulting array keeps the
        // input's element order.
        builder.append(decoder.decodeDoubleElement(descriptor, index))
    }

    override fun DoubleArray.toBuilder(): DoubleArrayBuilder = DoubleArrayBuilder(this)

    override fun empty(): DoubleArray = DoubleArray(0)

    override fun writeContent(encoder: CompositeEncoder, content: DoubleArray, size: Int) {
        // Only the first size entries are written, each at its own index; with size 0 nothing is
        // encoded.
        for (i in 0 until size) {
            encoder.encodeDoubleElement(descriptor, i, content[i])
        }
    }
}
