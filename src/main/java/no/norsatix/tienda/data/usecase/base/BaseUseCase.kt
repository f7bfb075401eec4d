package no.norsatix.tienda.data.usecase.base

import kotlinx.coroutines.flow.Flow

interface BaseUseCase<T> {
    val outputFlow: Flow<*>
    /** Use cases with nothing to reload keep this no-op. */
    suspend fun retry() {}
    /**
     * Implementations start collecting here; the call may suspend for as long as its sources keep
     * emitting.
     */
    suspend fun registerUseCase()
}
