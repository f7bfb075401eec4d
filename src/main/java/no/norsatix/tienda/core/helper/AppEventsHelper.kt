/*
 * Derives startup state from a shared event stream: the latest ConfigEvent.AppReady, and from it
 * whether the app has started. Both flows run in this class's own scope, on Dispatchers.Default
 * unless another context is passed.
 */
package no.norsatix.tienda.core.helper

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.CoroutineContext
import no.norsatix.tienda.data.model.event.ConfigEvent

class AppEventsHelper(
    override val coroutineContext: CoroutineContext = Dispatchers.Default,
    val events: MutableSharedFlow<Any>,
) : CoroutineScope {
    
    /**
     * Eagerly starts collecting at construction, so AppReady events are captured before any
     * subscriber exists; the value is null until the first one arrives.
     */
    val appReady: StateFlow<ConfigEvent.AppReady?> = events
        .filterIsInstance<ConfigEvent<*>>()
        .filterIsInstance<ConfigEvent.AppReady>()
        .stateIn(this, SharingStarted.Eagerly, null)

    /**
     * With the initial value false, the result is true only once an AppReady whose showSplash is
     * false has arrived.
     */
    val appStarted: StateFlow<Boolean> = appReady
        .map { it?.showSplash?.not() ?: false }
        .stateIn(this, SharingStarted.Eagerly, false)
}
