package com.belretec.messenger.support

/**
 * Listens to paging load states on behalf of one adapter and removes itself after its one action.
 */
public class PagingLoadStateListener(
    public val owner: PagingAdapter
) : (PagingLoadStates) -> Unit {
    public var isFirstLoad = true

    // Skips the first event; once refresh is idle, allows state restoration and unregisters itself.
    public override operator fun invoke(loadStates: PagingLoadStates) {
        // The first event is always skipped, even when refresh is already idle.
        if (isFirstLoad) {
            isFirstLoad = false
        } else if (loadStates.source.refresh is PagingLoadState.NotLoading) {
            PagingAdapter.allowStateRestoration(owner)
            // After it is removed, state restoration is allowed at most once per registration.
            owner.differ.presenter.loadStateCollection.listeners.remove(this)
        }
    }
}
