package no.norsatix.tienda.data.repository.user

import com.belretec.messenger.support.Un0
import no.norsatix.tienda.data.model.event.AppEvent

internal class AppEventCollector(private val repository: UserRepository) : Un0<AppEvent<*>> {
    /**
     * Handling runs in a launched coroutine, so emit returns without waiting for handleAppEvent.
     */
    override suspend fun emit(value: AppEvent<*>) {
        repository.appLifeCycleObserver.launch {
            repository.handleAppEvent(value)
        }
    }
}
