/*
 * Suspend block that feeds the owner's adapter load states to SearchResultsCollector, cancelling
 * work on outdated states.
 */
package com.belretec.messenger.support

internal class StateLaunchBlock(
    private val owner: SearchFragment,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        owner.searchAdapter.loadStateFlow.collectLatest(SearchResultsCollector(owner))
    }
}
