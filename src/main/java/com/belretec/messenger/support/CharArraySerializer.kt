/*
 * Encodes and decodes char arrays for a generic primitive-array codec. Each char is written as an
 * indexed element, and decoded chars are appended to a CharBuffer builder. The base codec reaches
 * the array's size, its empty value and its builder through these overrides.
 */
package com.belretec.messenger.support

object CharArraySerializer :
    PrimitiveArrayCodec<Char, CharArray, CharBuffer>(CharElementSerializer) {

    override fun CharArray.collectionSize(): Int = size

    override fun empty(): CharArray = CharArray(0)

    override fun CharArray.toBuilder(): CharBuffer = CharBuffer(this)

    override fun writeContent(encoder: StructureEncoder, content: CharArray, size: Int) {
        for (index in 0 until size) {
            val value = content[index]
            // writeContent requires the encoder to be a BaseEncoder, and the cast is repeated for
            // every element.
            val baseEncoder = encoder as BaseEncoder
            baseEncoder.encodeElement(descriptor, index)
            baseEncoder.encodeChar(value)
        }
    }

    override fun readElement(
        decoder: StructureDecoder,
        index: Int,
        builder: CharBuffer,
        checkIndex: Boolean
    ) {
        val value = decoder.decodeCharElement(descriptor, index)
        // The value is stored at the current size and size then advances by one, so capacity is
        // checked for that slot first.
        PrimitiveArrayBuffer.ensureCapacity(builder)
        builder.buffer[builder.size++] = value
    }
}
