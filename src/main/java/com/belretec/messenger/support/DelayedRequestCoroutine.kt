package com.belretec.messenger.support

internal suspend fun SearchFragment.delayedRequest() {
    val viewModel = this.viewModel
    // The resulting flow is debounced, made distinct and then handed to transformLatest, so a
    // newer query replaces any search still in progress.
    val queries = FlowOperators.buildFlow(SearchQueryProducer(this, null))
    // Queries are debounced by one second before a search is run
    val results = FlowOperators.transformLatest(
        FlowOperators.distinct(QueryChangeFlow(FlowOperators.debounce(QueryInputFlow(queries), 1000L))),
        SearchTransformLambda(null, viewModel)
    )
    // collectLatest drops work on an older result as soon as a newer one arrives.
    FlowOperators.collectLatest(results, SearchResultsCollector(this, null))
}
