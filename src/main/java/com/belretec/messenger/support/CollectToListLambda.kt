package com.belretec.messenger.support

// Collects the flow of [source] into a ListCollector backed by a fresh list.
internal class CollectToListLambda<T : Any>(
    private val source: FlowCollector3<T>,
    private val destination: ConsentSource,
) {
    suspend fun run() {
        // A new list per run, so repeated runs never share collected elements.
        val list = ArrayList<T>()
        source.flow.collect(ListCollector(list, destination, 0))
    }
}
