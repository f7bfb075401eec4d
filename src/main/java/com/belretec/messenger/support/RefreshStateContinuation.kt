/*
 * Builds the suspend step that turns a loader's previous state into a new one. It chooses which
 * page to keep, maps it, cancels the old jobs and returns a state with a new fetcher and a new
 * job.
 */
package com.belretec.messenger.support

fun PagedLoader.refreshState(
    request: RefreshRequest,
): suspend (PagedLoader.State?, Boolean) -> PagedLoader.State = { state, forceRefresh ->
    val mapper = createMapper(state?.fetcher?.mapper)
    var page: Page? = if (state == null) null else state.fetcher.awaitPage()
    // Fall back to the last known page when the fresh one has no items.
    if (page?.items.isNullOrEmpty() && state != null) {
        val lastPage = state.lastPage
        if (lastPage != null) {
            val items = lastPage.items
            if (items != null && items.isNotEmpty()) {
                page = lastPage
            }
        }
    }
    if (page?.nextKey == null) {
        val nextKey = state?.lastPage?.nextKey
        if (nextKey != null) {
            page = state?.lastPage
        }
    }
    val mapped = if (page == null) null else mapper.map(page)
    val value = mapped ?: initialValue
    if (state != null) {
        // Both old jobs are cancelled before being replaced.
        state.fetcher.job.cancel(null)
    }
    if (state != null) {
        state.job.cancel(null)
    }
    val fetcher = PageFetcher(value, mapper, config, settings.mode, forceRefresh, request, page, this::refresh)
    PagedLoader.State(fetcher, page, Jobs.newJob())
}
