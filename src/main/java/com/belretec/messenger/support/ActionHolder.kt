/*
 * Holds front-page UI state as a ViewModel: construction launches two coroutines in its own scope,
 * and callers then drive work through handleReason and the createStream/closeStream pair. Progress
 * is published on loadingState, with eventChannel and errorState as the other shared outputs. The
 * companion's suspend extensions fetchOnce and observeUpdates collect flows from the component on
 * dispatchers.config.
 */
package com.belretec.messenger.support

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

class ActionHolder(
    val component: MessengerComponent,
    val identityComponent: AuthComponent,
    val settingsComponent: SettingsRepository,
    val navigationRouter: NavigationRouter,
    val dispatchers: CoroutineDispatchers
) : ViewModel() {

    val loadingState = LiveValue<UiStatus>()
    val eventChannel = EventQueue()
    val errorState = LiveValue<ErrorInfo?>()
    var job: Job? = null

    init {
        BuildersKt.launch(ScopeProvider.scopeOf(this), null, null, InitializerCoroutine(this, null), 3)
        BuildersKt.launch(ScopeProvider.scopeOf(this), null, null, SessionEventCollector(this, null), 3)
    }

    fun handleReason(reason: FrontPageEvent) {
        // Loading is posted before the launch, so observers see it before the handler coroutine
        // starts.
        loadingState.post(UiStatus.loading)
        BuildersKt.launch(ScopeProvider.scopeOf(this), null, null, ReasonHandlerCoroutine(this, reason, null), 3)
    }

    /** Refreshes the front page while it shows (from onResume until closeStream). */
    fun createStream() {
        job = BuildersKt.launch(ScopeProvider.scopeOf(this), null, null, RefreshStreamCoroutine(this, null), 3)
    }

    fun closeStream() {
        job?.cancel()
        // Clearing the reference makes a repeated closeStream a no-op.
        job = null
    }

    override fun onCleared() {
        // Cancels the component's own coroutine scope before the ViewModel clears; component must
        // be an ActionOwner here and in both companion functions, or the cast throws
        // ClassCastException.
        ComposeRenderer.cancel((component as ActionOwner).coroutineScope, null)
        super.onCleared()
    }

    companion object {
        suspend fun ActionHolder.fetchOnce() {
            loadingState.post(UiStatus.loading)
            val frontPage = (component as ActionOwner).observeFrontPage()
            val d = EtvFocusableState(frontPage, dispatchers.config)
            d.collect(FrontPageCollector(this))
        }

        suspend fun ActionHolder.observeUpdates() {
            val e = ((component as ActionOwner).socketComponent as SocketComponent).hasLifecycleState
            val d = EtvFocusableState(TransformedFlow(e, this), dispatchers.config)
            val rx = StateCollector(this, 1)
            d.collect(rx)
        }
    }
}
