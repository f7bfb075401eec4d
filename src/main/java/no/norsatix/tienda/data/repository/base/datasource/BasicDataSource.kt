/*
 * Holds one value in localData, loads it first from a local flow and then optionally from a cloud
 * flow, and afterwards applies queued changes one at a time. startInitialization must run first,
 * since it launches initialize and then the loop that drains the updates channel. Each change's
 * completion deferred tells the sender whether its result was published, and failures go to errors
 * instead of being thrown.
 */
package no.norsatix.tienda.data.repository.base.datasource

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withTimeoutOrNull
import no.norsatix.tienda.data.repository.base.DependencyInitialization
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Applies the change to the data source and suspends until the change reports completion.
 */
internal suspend fun <T> modifyAndWaitForData(change: DataSourceChange<T>, dataSource: BasicDataSource<T>): Boolean {
    // A change the channel rejects is already completed with false, so await returns at once;
    // otherwise this waits until the loop started by startInitialization handles it.
    dataSource.modifyData(change)
    return change.completion.await()
}

abstract class BasicDataSource<T: Any?>(
    // When true, local data is only published once the cloud load has finished
    private val mustWaitForCloud: Boolean = false,
    private val appLifeCycleObserver: ApplicationLifeCycleObserver
) {
    internal val localData = MutableStateFlow<T?>(null)
    private val isInitializing = AtomicBoolean(false)
    /**
     * Holds up to 60 pending changes; a further trySend fails instead of suspending.
     */
    private val updates = Channel<DataSourceChange<T>>(60)

    open val isInitialized = MutableStateFlow(false)
    open val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 30)

    private fun className() = this::class.simpleName

    internal fun startInitialization() {
        appLifeCycleObserver.launch { startInitializationAsync() }
    }

    private suspend fun startInitializationAsync() {
        initialize()

        // The loop does not end while the channel stays open, and it handles changes strictly in
        // send order, so each one reads the data left by the previous one.
        updates.receiveAsFlow().collect { change ->
            try {
                Timber.d("## %s update", className())
                val data = this.getData()
                val newData = when (change) {
                    is DataSourceChange.Custom -> onCustomDataChange(data, change)
                    is DataSourceChange.Set -> onSetData(data, change)
                    is DataSourceChange.Update -> onUpdateData(data, change)
                }

                // A change that nobody has completed yet is accepted
                when (change.completion.isCompleted) {
                    // A hook may already have completed the deferred, for example with false to
                    // reject the change; only an untouched one is completed with true here.
                    true -> change.completion.getCompletionExceptionOrNull()
                    false -> change.completion.complete(true)
                }

                // Only a true completion publishes the result; with false, localData keeps its old
                // value and newData is dropped.
                if (change.completion.getCompleted()) {
                    localData.value = onDataChanged(newData)
                }
            } catch (e: Exception) {
                errors.tryEmit(e)
                Timber.e(e, "%s Failed to update", className())
                change.completion.complete(false)
            }
        }
    }

    private suspend fun initialize() {
        if (this.isInitialized.value || isInitializing.get()) {
            return
        }

        isInitializing.set(true)

        // Waits at most 3 seconds for the first local value; on timeout data is null.
        val data = withTimeoutOrNull(3_000) { getLocalInitFlow().first() }

        Timber.d("%s Local data found: ${data != null}", className())

        // Without mustWaitForCloud, readers get the local value now and the cloud value replaces
        // it later.
        if (!mustWaitForCloud) {
            localData.value = data
            isInitialized.value = true
        }

        // Falls back to the local data when the cloud gives nothing
        localData.value = getCloudInitFlow(data)
            ?.run {
                try {
                    // An empty cloud flow makes first throw, which the catch below handles; a 15
                    // second timeout, an error turned into null or a null value all fall back to
                    // data. Only cloud data passes through onDataChanged.
                    withTimeoutOrNull(15_000) {
                        val cloudData = this@run
                            .catch { error ->
                                Timber.e(error, "%s Failed to load data from cloud", className())
                                errors.tryEmit(error)
                                emit(null)
                            }
                            .first()
                        Timber.d("%s Cloud data downloaded: ${cloudData != null}", className())
                        cloudData?.let { onDataChanged(it) }
                    }
                } catch (e: Exception) {
                    errors.tryEmit(e)
                    data
                }
            } ?: data

        // With mustWaitForCloud this is the first time readers see the data as ready, after
        // localData holds its final value.
        if (!isInitialized.value) {
            isInitialized.value = true
        }

        isInitializing.set(false)
    }

    abstract fun getLocalInitFlow(): Flow<T?>
    open fun getCloudInitFlow(localData: T?): Flow<T?>? = null

    open suspend fun onUpdateData(oldData: T, change: DataSourceChange.Update<T>): T {
        return change.update(oldData)
    }

    open suspend fun onSetData(oldData: T, change: DataSourceChange.Set<T>): T {
        return change.newData
    }

    open suspend fun onCustomDataChange(oldData: T, change: DataSourceChange.Custom<T>): T {
        return oldData
    }

    open suspend fun onDataChanged(newData: T): T {
        return newData
    }

    open fun getData(): T {
        // Unchecked cast of the current value; it is still null before initialize publishes
        // anything or when both loads gave null.
        return this.localData.value as T
    }

    open fun getData_2(): Flow<T?> {
        return DependencyInitialization
            .waitForInitialization(isInitialized)
            .flatMapLatest { localData }
    }

    /**
     * Never suspends; returns whether the buffer accepted the change. A rejected change is
     * completed with false, so modifyAndWaitForData does not wait for it forever.
     */
    fun modifyData(change: DataSourceChange<T>): Boolean =
        updates.trySend(change).isSuccess.also { accepted -> if (!accepted) change.completion.complete(false) }
}
