/*
 * Turns the paging load states of the search screen into view visibility on the fragment's
 * binding. The branches are checked in order. A loading refresh shows only the progress bar. An
 * append that reached the end shows either the results or the no-results view. A non-loading
 * append or a failed refresh shows either the list or the error view. Any other combination is
 * only logged.
 */
package com.belretec.messenger.support

class SearchResultsCollector(
    private val fragment: SearchFragment,
    private val loadState: CombinedLoadStates,
) {
    fun collect() {
        val binding = fragment.binding
        val refresh = loadState.refresh
        val append = loadState.append

        when {
            refresh is LoadState.Loading -> {
                listOf(
                    binding.includeInitSearch.root,
                    binding.includeNoResult.root,
                    binding.recyclerViewSearchArticles
                ).forEach { it.hide() }

                binding.progressBar.show()
                binding.includeErrorContent.root.setVisibleIf(false)
            }

            append is LoadState.NotLoading && append.endOfPaginationReached -> {
                // Emptiness comes from the adapter, so an itemCount of 0 shows the no-result view
                // and hides the list.
                val isSearchResultEmpty = fragment.searchAdapter.itemCount <= 0
                binding.progressBar.hide()
                binding.includeInitSearch.root.hide()
                binding.recyclerViewSearchArticles.setVisibleIf(!isSearchResultEmpty)
                binding.includeNoResult.root.setVisibleIf(isSearchResultEmpty)
            }

            // This branch is reached only when pagination has not ended. A refresh error here
            // shows the error view in place of the list.
            append is LoadState.NotLoading || refresh is LoadState.Error -> {
                val error = refresh is LoadState.Error
                binding.includeInitSearch.root.hide()
                binding.progressBar.hide()
                binding.recyclerViewSearchArticles.setVisibleIf(!error)
                binding.includeErrorContent.root.setVisibleIf(error)
            }

            else -> Logger.debug("loadStateFlow unhandled state, refresh: $refresh, append: $append")
        }
    }
}
