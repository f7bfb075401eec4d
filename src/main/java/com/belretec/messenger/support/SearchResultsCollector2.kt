/*
 * For each snapshot, emits a paged result. The result pairs the query's items, routed through a
 * controller-driven flow when a filter is set, with an item mapper built from the query and the
 * source config.
 */
package com.belretec.messenger.support

    class SearchResultsCollector2(val source: SearchResultsSource, val filter: ResultFilter?) {
        suspend fun invoke(collector: FlowCollector2, snapshot: SearchResultsSource.Snapshot) {
            val query = snapshot.query
            // Without a filter the query's own results are passed on unchanged
            val items: SourceFlow = if (filter == null) {
                query.items
            } else {
                // Each snapshot gets a fresh cache, so filtered results never carry over between
                // snapshots.
                val cache = ResultCache()
                val block = FilterBlock(filter, query, cache, null)
                val controller = snapshot.controller
                flowFrom(ControllerFlowBlock(controller, block, null))
            }
            val result = PagedResult(items, source.ItemMapper(snapshot.query, source.config))
            collector.emit(result)
        }
    }
