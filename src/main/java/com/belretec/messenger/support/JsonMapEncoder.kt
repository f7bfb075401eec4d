package com.belretec.messenger.support

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Decodes a JSON object as a flat sequence of elements:
 * even indices are the keys, odd indices are the matching values.
 */
class JsonMapEncoder(json: JsonFormat, val value: JsonObjectNode) : JsonTreeDecoderBase(json, value) {
    /**
     * Keys are captured once. Element i maps to keys[i / 2], so index 3 is the value of the second
     * key.
     */
    val keys = value.content.keys.toList()
    val size: Int = keys.size * 2
    var index = -1

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        // Yields 0 through size - 1, then -1. An empty object ends at once.
        return if (index < size - 1) ++index else -1
    }

    override fun elementNameAt(descriptor: SerialDescriptor, index: Int): String = keys[index / 2]

    override fun currentElement(tag: String): JsonNode {
        return if (index % 2 == 0) {
            // Even positions decode the key itself as a string literal.
            if (tag == null) JsonNullNode else JsonLiteralNode(tag, true)
        } else {
            MapLookup.getValue(tag, value) as JsonNode
        }
    }

    override fun endStructure(descriptor: SerialDescriptor) {
        // Nothing is checked when the object ends.
    }

    override val jsonValue: JsonObjectNode get() = value
    override fun currentObject(): JsonNode = value
}
