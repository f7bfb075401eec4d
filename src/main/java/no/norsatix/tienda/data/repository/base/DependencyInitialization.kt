package no.norsatix.tienda.data.repository.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flowOf

object DependencyInitialization {

    // Skips values until each flow reports true, then emits whether all of them are true.
    fun waitForInitialization(vararg initializationFlow: Flow<Boolean>): Flow<Boolean> {
        return when {
            // With no flows there is nothing to wait for, so a single true is emitted.
            initializationFlow.isEmpty() -> flowOf(true)
            initializationFlow.size == 1 -> initializationFlow[0].dropWhile { !it }
            else -> combine(initializationFlow.map { it.dropWhile { !it } }) { !it.contains(false) }
        }
    }
}
