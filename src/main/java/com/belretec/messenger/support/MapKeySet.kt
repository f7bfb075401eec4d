/*
 * A read-only view of a map's keys: size and contains go to the map, and iteration goes to a
 * MapKeyIterator.
 */
package com.belretec.messenger.support

class MapKeySet<K : Any>(@JvmField val map: SizedMap<K, *>) : BaseSet<K>(0), KeyMarker {
    override val size: Int get() = map.count()
    override fun contains(element: K): Boolean = map.delegate.containsKey(element)
    override fun iterator(): Iterator<K> = MapKeyIterator(map)
}
