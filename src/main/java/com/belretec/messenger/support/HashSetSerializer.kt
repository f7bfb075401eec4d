/*
 * Serializer adapter that decodes sets as java.util.HashSet. It starts from an empty set or a copy
 * of an existing one, adds each element whatever its index, and returns the set itself as the
 * result.
 */
package com.belretec.messenger.support

import kotlinx.serialization.descriptors.SerialDescriptor as DataDescriptor

internal class HashSetSerializer(eSerializer: ElementSerializer) :
    CollectionIteratorAdapter(eSerializer) {
    override val descriptor: DataDescriptor = HashSetDescriptor(eSerializer.descriptor)

    override fun builderSize(builder: Any?): Int {
        return (builder as HashSet<*>).size
    }

    override fun newBuilder(): Any? {
        return HashSet<Any?>()
    }

    override fun toBuilder(set: Any?): Any? {
        // The copy constructor keeps later insertions from changing the passed set.
        return HashSet(set as HashSet<*>)
    }

    override fun toResult(set: Any?): Any? {
        val result = set as HashSet<*>
        return result
    }

    override fun insertElement(
        index: Int,
        builder: Any?,
        element: Any?
    ) {
        // Equal elements collapse, so the result can hold fewer entries than were decoded.
        @Suppress("UNCHECKED_CAST")
        (builder as HashSet<Any?>).add(element)
    }
}
