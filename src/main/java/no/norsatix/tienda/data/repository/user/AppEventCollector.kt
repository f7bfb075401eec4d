/*
 * Forwards each collected app event to the repository's handler, launching it on
 * appLifeCycleObserver so emit returns without waiting for the handling to finish.
 */
package no.norsatix.tienda.data.repository.user

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.event.AppEvent

internal class AppEventCollector(private val repository: UserRepository) : FlowCollector<AppEvent<*>> {
    override suspend fun emit(value: AppEvent<*>) {
        repository.appLifeCycleObserver.launch {
            repository.handleAppEvent(value)
        }
    }
}
