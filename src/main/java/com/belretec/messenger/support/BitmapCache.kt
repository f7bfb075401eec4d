/*
 * Keeps bitmaps through weak references, so the garbage collector decides when they go. Each key
 * maps to a list sorted by descending generation. set inserts into that list or replaces an entry,
 * and get returns the first bitmap still alive, which is the newest available. get and set share
 * putCount, and every eleventh call sweeps out cleared references.
 */
package com.belretec.messenger.support

import com.bumptech.glide.load.engine.cache.MemoryCache

import android.graphics.Bitmap
import java.lang.ref.WeakReference

class BitmapCache : MemoryCache {

    // Bitmaps are held weakly, grouped per key and ordered by descending size.
    class Entry(
        val identityHash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras: Map<String, Any?>,
        val generation: Int,
    )

    val entries = LinkedHashMap<CacheKey, MutableList<Entry>>()
    var putCount = 0

    companion object {
        private const val TRIM_NEW_DATA = 10
    }

    @Synchronized
    override fun get(key: CacheKey): CacheResult? {
        val list = entries[key] ?: return null
        var result: CacheResult? = null

        val size = list.size
        for (i in 0 until size) {
            val entry = list[i]
            val bitmap = entry.bitmapRef.get()
            val candidate = if (bitmap != null) CacheResult(bitmap, entry.extras) else null
            if (candidate != null) { result = candidate; break }
        }

        // putCount is checked before it is incremented: calls that see 0 through 9 pass, and the
        // call that sees 10 sweeps and resets it to 0.
        if (putCount++ >= TRIM_NEW_DATA) trimToSize()
        return result
    }

    @Synchronized
    override fun set(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any?>, generation: Int) {
        val list = entries.getOrPut(key) { ArrayList() }
        val identityHash = System.identityHashCode(bitmap)
        val entry = Entry(identityHash, WeakReference(bitmap), extras, generation)

        val size = list.size
        var index = 0
        while (true) {
            if (index >= size) { list.add(entry); break }
            val existing = list[index]
            // Newer entries are skipped, so the new entry lands before the first one of equal or
            // lower generation: [5, 3] plus generation 3 gives [5, new, 3].
            if (generation < existing.generation) { index++; continue }

            // Only the entry at the insertion point is checked for the same bitmap instance, and a
            // match is replaced in place.
            if (existing.identityHash == identityHash && existing.bitmapRef.get() === bitmap) {
                list[index] = entry
            } else {
                list.add(index, entry)
            }
            break
        }

        if (putCount++ >= TRIM_NEW_DATA) trimToSize()
    }

    @Synchronized
    override fun trimMemory(level: Int) {
        if (level >= 10 && level != 20) trimToSize()
    }

    // Drops entries whose bitmaps have been garbage collected.
    fun trimToSize() {
        putCount = 0

        val it = entries.values.iterator()
        while (it.hasNext()) {
            val list = it.next()
            if (list.size <= 1) {
                val entry = list.firstOrNull()
                if (entry?.bitmapRef?.get() == null) it.remove()
                continue
            }

            var removed = 0
            val size = list.size
            for (index in 0 until size) {
                // position makes up for earlier removals: for [dead, live, dead], index 0 removes
                // at 0 and index 2 removes at 1, leaving [live].
                val position = index - removed
                if (list[position].bitmapRef.get() == null) { list.removeAt(position); removed++ }
            }

            if (list.isEmpty()) it.remove()
        }
    }
}
