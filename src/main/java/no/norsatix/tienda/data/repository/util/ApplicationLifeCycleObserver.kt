/*
 * Owns an application-wide coroutine scope on the default dispatcher and ties its lifetime to the
 * observed lifecycle. Coroutines launched here and flows shared or stated here all live in that
 * scope and stop when onDestroy cancels its job. Failures in launched coroutines are logged
 * instead of crashing, and one launcher first waits for the app-started signal.
 */
package no.norsatix.tienda.data.repository.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.norsatix.tienda.core.helper.AppEventsHelper

class ApplicationLifeCycleObserver(val appEvent: AppEventsHelper) : DefaultLifecycleObserver {

    /**
     * A SupervisorJob keeps one failed child from cancelling its siblings or the scope.
     */
    private val applicationJob = kotlinx.coroutines.SupervisorJob()
    private val applicationScope = CoroutineScope(Dispatchers.Default + applicationJob)
    private val errorHandler = CoroutineExceptionHandler { _, t ->
        Timber.w(t, "Application scope exception")
    }

    fun launch(run: suspend CoroutineScope.() -> Unit) =
        applicationScope.launch(errorHandler, block = run)

    // Waits until the app has reported that it started before running the block
    fun launchAfterAppFullyLoaded(run: suspend CoroutineScope.() -> Unit) =
        applicationScope.launch(errorHandler) {
            // Suspends until appStarted emits true; earlier false values are skipped.
            appEvent.appStarted.first { it }
            run()
        }

    fun <T> stateIn(
        flow: Flow<T>,
        sharingStarted: SharingStarted,
        defValue: T,
    ): StateFlow<T> = flow.stateIn(applicationScope, sharingStarted, defValue)

    fun <T> shareIn(
        flow: Flow<T>,
        sharingStarted: SharingStarted,
        replay: Int = 1,
    ) = flow.shareIn(applicationScope, sharingStarted, replay)

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancels every coroutine and shared flow in the scope; work requested afterwards never
        // runs.
        applicationJob.cancel()
    }
}
