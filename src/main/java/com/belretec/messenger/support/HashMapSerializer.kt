/*
 * Serializes maps with keys and values of any type: decoding fills a fresh HashMap that is itself
 * returned as the result, and encoding walks the map's entries. The descriptor is a MapDescriptor
 * built from the key and value serializers' descriptors.
 */
package com.belretec.messenger.support

import kotlinx.serialization.descriptors.SerialDescriptor as DataDescriptor

class HashMapSerializer(
    kSerializer: TypeSerializer<Any?>,
    vSerializer: TypeSerializer<Any?>
) :
    AbstractMapSerializer<MutableMap<Any?, Any?>, MutableMap.MutableEntry<Any?, Any?>, HashMap<Any?, Any?>>(
        kSerializer,
        vSerializer
    ) {
    private val mapDescriptor: MapDescriptor = MapDescriptor(
        keyDescriptor = kSerializer.descriptor,
        valueDescriptor = vSerializer.descriptor
    )

    override val descriptor: DataDescriptor
        get() = mapDescriptor

    override fun createBuilder(): HashMap<Any?, Any?> = HashMap()
    /**
     * Counts each entry as two elements, a key and a value, so a builder holding 3 entries reports
     * 6.
     */
    override fun HashMap<Any?, Any?>.builderSize(): Int = size * 2
    override fun HashMap<Any?, Any?>.toResult(): MutableMap<Any?, Any?> = this
    override fun MutableMap<Any?, Any?>.entryIterator(): Iterator<MutableMap.MutableEntry<Any?, Any?>> = entries.iterator()
    override fun MutableMap<Any?, Any?>.entryCount(): Int = size
    /**
     * Copies the map into a new HashMap, so entries decoded into the builder do not change the map
     * passed in.
     */
    override fun MutableMap<Any?, Any?>.toBuilder(): HashMap<Any?, Any?> = HashMap(this)
}
