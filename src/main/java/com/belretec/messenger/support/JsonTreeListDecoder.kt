/*
 * Lets kotlinx.serialization decode a JsonArray one element at a time. Indices are handed out in
 * order from 0, each index is also the element's string tag, and getElement turns that tag back
 * into an array position.
 */
package com.belretec.messenger.support

import kotlinx.serialization.json.Json

import kotlinx.serialization.json.JsonArray

import kotlinx.serialization.json.JsonElement

import kotlinx.serialization.descriptors.SerialDescriptor

internal class JsonTreeListDecoder(
    json: Json,
    override val value: JsonArray
) : AbstractJsonTreeDecoder(json, value) {
    private val size: Int = value.size
    private var currentIndex = -1

    // Returns -1 once every element of the array has been read
    override fun nextElementIndex(descriptor: SerialDescriptor): Int {
        // For a two-element array this gives 0, 1, then -1; an empty array gives -1 at once.
        return if (currentIndex < size - 1) ++currentIndex else -1
    }

    override fun elementName(
        descriptor: SerialDescriptor,
        index: Int
    ): String = index.toString()

    override fun getElement(tag: String): JsonElement = value[tag.toInt()]
}
