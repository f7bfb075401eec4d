/*
 * Serializes LongArray through the generic primitive-array serializer. It writes each long as an
 * indexed element and decodes by appending into a LongArrayBuilder.
 */
package com.belretec.messenger.support

import kotlinx.serialization.encoding.CompositeEncoder

import kotlinx.serialization.encoding.CompositeDecoder

import kotlinx.serialization.KSerializer

class LongArraySerializer(elementSerializer: KSerializer<Long>) : PrimitiveArraySerializer<Long, LongArray, LongArrayBuilder>(elementSerializer) {
    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: LongArrayBuilder,
        checkIndex: Boolean,
    ) {
        // Each decoded long is appended, so elements end up in the order they are read.
        builder.append(decoder.decodeLongElement(this.descriptor, index))
    }

    override fun toBuilder(content: LongArray) = LongArrayBuilder(content)
    override fun empty() = LongArray(0)
    override fun size(collection: LongArray) = collection.size
    /**
     * Only the first size elements of content are written, at indexes 0 to size minus 1.
     */
    override fun writeContent(encoder: CompositeEncoder, content: LongArray, size: Int) {
        for (index in 0..<size) {
            encoder.encodeLongElement(this.descriptor, index, content[index])
        }
    }

    companion object {
        /**
         * A shared instance built on Long's serializer.
         */
        val INSTANCE = LongArraySerializer(Long.serializer())
    }
}
