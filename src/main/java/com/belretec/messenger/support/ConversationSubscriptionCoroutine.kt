/*
 * Refreshes the search screen's no-results state from the pair's text, then collects the pair's
 * search results.
 */
package com.belretec.messenger.support

private suspend fun SearchFragment.collectSubscription(it: Pair<SearchResultFlow, String>) {
    updateNoResults(it.second)
    collectSearchResults(it.first)
}
