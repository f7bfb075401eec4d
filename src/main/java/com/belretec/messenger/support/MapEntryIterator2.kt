package com.belretec.messenger.support

internal class MapEntryIterator2<K, V>(
	map: PersistentMap<K, V>
) : MutableIterator<Map.Entry<K, V>> {

	/**
	 * Iteration starts at the map's head entry.
	 */
	val delegate = MapIterator<K, V, MutableMap.MutableEntry<K, V>>(map.head, map)

	override fun hasNext() = delegate.hasNext()
	/**
	 * Each entry view is built from the key after advancing, binding it to the backing map.
	 */
	override fun next() = delegate.next().let { MapEntryView(delegate.builder.backingMap, delegate.lastKey, it) }
	override fun remove() = delegate.remove()
}
