/*
 * Mutable map over a trie, where every read and write goes through root and size and modCount
 * change together in updateSize. Single-value writes clear replacedValue, pass the builder itself
 * into the trie call, and return whatever replacedValue holds afterward. build snapshots root into
 * a new PersistentHashMap only when root is no longer persistentMap.e.
 */
package com.belretec.messenger.support

public open class PersistentHashMapBuilder<K, V>(
    public var persistentMap: PersistentHashMap<K, V>
)  : MutableMapBase<K, V>(0), MutableMap<K, V> {
    public var replacedValue: V? = null
    public var modCount: Int = 0
    public var builderOwnership: BuilderOwnership = BuilderOwnership()
    /**
     * Starts on the wrapped map's own trie, so a builder that is never written builds back the
     * same map.
     */
    public var root: TrieNode<K, V> = persistentMap.e
    final override var size: Int = persistentMap.d()

    /**
     * Each access makes a new view over this builder rather than a copy.
     */
    final override val keys: MutableSet<K>
        get() {
            return BuilderKeySet(this)
        }

    final override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() {
            return BuilderEntrySet(this)
        }

    final override val values: MutableCollection<V>
        get() {
            return BuilderValues(this)
        }

    @Suppress("UNCHECKED_CAST")
    final override fun clear() {
        root = TrieNode.f as TrieNode<K, V>
        updateSize(0)
    }

    override fun containsKey(element: K): Boolean {
        // A null key is looked up with hash 0.
        return root.d(element?.hashCode() ?: 0, 0, element)
    }

    public open fun build(): PersistentHashMap<K, V> {
        var persistentHashMap: PersistentHashMap<K, V> = persistentMap
        if (root !== persistentMap.e) {
            // A fresh BuilderOwnership is set along with the new map.
            this.builderOwnership = BuilderOwnership()
            persistentHashMap = PersistentHashMap(root, size)
        }

        persistentMap = persistentHashMap
        return persistentHashMap
    }

    override operator fun get(obj: K): V? {
        return root.g(obj?.hashCode() ?: 0, 0, obj)
    }

    public fun updateSize(i: Int) {
        this.size = i
        ++this.modCount
    }

    final override fun put(obj: K, obj2: V): V? {
        replacedValue = null
        root = root.l(obj?.hashCode() ?: 0, obj, obj2, 0, this)
        return replacedValue
    }

    @Suppress("UNCHECKED_CAST")
    final override fun putAll(from: Map<out K, V>) {
        // Maps of the same implementation are merged trie to trie.
        val persistentHashMap = from as? PersistentHashMap<K, V>
            ?: (from as? PersistentHashMapBuilder<K, V>)?.build()
        if (persistentHashMap != null) {
            val counter = CountHolder()
            val oldSize = size
            val currentRoot = root
            val node = persistentHashMap.e as TrieNode<K, V>
            root = currentRoot.m(node, 0, counter, this)
            // The new size is i plus oldSize minus the counter; with oldSize 5, i 3 and a count of
            // 1 it becomes 7, and updateSize runs only when that differs from oldSize, so modCount
            // stays put otherwise.
            if (oldSize != persistentHashMap.i + oldSize - counter.count) {
                updateSize(persistentHashMap.i + oldSize - counter.count)
            }
        } else {
            super.putAll(from)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(obj: K): V? {
        replacedValue = null
        root = root.n(obj?.hashCode() ?: 0, obj, 0, this) ?: TrieNode.f as TrieNode<K, V>
        return replacedValue
    }

    @Suppress("UNCHECKED_CAST")
    final override fun remove(k: K, v: V): Boolean {
        val oldSize = size
        root = root.o(k?.hashCode() ?: 0, k, v, 0, this) ?: TrieNode.f as TrieNode<K, V>
        return oldSize != size
    }
}
