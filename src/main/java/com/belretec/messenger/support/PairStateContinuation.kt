/*
 * Updates the no-results state from the pair's string, then collects the pair's search results.
 */
package com.belretec.messenger.support

suspend fun SearchFragment.handlePairState(pair: Pair<SearchResults, String>) {
        updateNoResults(pair.second)
        collectSearchResults(pair.first)
}
