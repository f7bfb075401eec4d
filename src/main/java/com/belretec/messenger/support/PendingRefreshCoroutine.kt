/*
 * Checks through the view model's runner whether a refresh is needed, then fetches if so.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PendingRefreshCoroutine(private val viewModel: RefreshViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val task = RefreshResult()
        this.viewModel.runner.run(2, RefreshBlock(this.viewModel, task, null))
        if (task.refreshNeeded) {
            // Uses the view model's scope, so the fetch is not a child of this coroutine.
            this.viewModel.scope.launch(block = RefreshFetch(this.viewModel, null))
        }
    }
}
