package no.norsatix.tienda.data.usecase.base

import kotlinx.coroutines.flow.Flow

interface BaseUseCase<T> {
    val outputFlow: Flow<*>
    suspend fun retry()
    /**
     * Implementations start collecting here; the call may suspend for as long as its sources keep
     * emitting.
     */
    suspend fun registerUseCase()
}
