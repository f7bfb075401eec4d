/*
 * Collects the shared flow into a fresh list; any source other than SharedItemSource fails the
 * cast.
 */
package com.belretec.messenger.support

class CollectListCoroutine(
    private val source: ItemSource,
    private val collector: ConsentSource,
) {

    suspend fun collectList() {
        val initialValue = mutableListOf<Any?>()
        (source as SharedItemSource).flow.collect(AccumulatingCollector(initialValue, collector, 1))
    }

}
