/*
 * Key view over a PersistentHashMap2: contains and size delegate to the map, and iteration walks
 * the map's root node through ChildrenNode.
 */
package com.belretec.messenger.support

class MapKeySet2(private val map: PersistentHashMap2) : AbstractSet2(0), KeySetMarker {
    override fun contains(element: Any?): Boolean {
        return map.containsKey(element)
    }

    override val size: Int
        get() = map.entryCount()

    override fun iterator(): Iterator<Any?> {
        return ChildrenNode(map.node)
    }
}
