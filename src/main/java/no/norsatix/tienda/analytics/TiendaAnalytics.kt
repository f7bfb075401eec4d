/*
 * Queues every tracked event in a thread-safe queue and hands it to all dispatchers in arrival
 * order. A background coroutine waits once for the flag, sets ready and flushes the backlog. After
 * that, each call to track drains the queue itself.
 */
package no.norsatix.tienda.analytics

import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import no.norsatix.tienda.analytics.events.base.Event

/**
 * The app's analytics: hands each tracked event to every dispatcher. Until [initialized] first
 * says true the dispatchers are not started and events wait in a queue; then the dispatchers are
 * initialised and the queue is sent in the order the events came.
 */
class TiendaAnalytics(
    initialized: Flow<Boolean>,
    vararg dispatchers: AnalyticsDispatcher,
) : AnalyticsHelper {

    private val dispatchers: List<AnalyticsDispatcher> = dispatchers.toList()
    private val pending = ConcurrentLinkedQueue<Event>()
    @Volatile
    private var ready = false

    override var screenName: String? = null

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            initialized.first { it }
            this@TiendaAnalytics.dispatchers.forEach { it.initDispatcher() }
            // Set only after every dispatcher is initialised, so no drain reaches a dispatcher
            // that has not started.
            ready = true
            drain()
        }
    }

    override fun track(vararg events: Event) {
        events.forEach { pending.add(it) }
        // Before ready is set, events only wait in the queue; the drain in the init coroutine
        // sends them later.
        if (ready) drain()
    }

    /**
     * Synchronized so the init coroutine and callers of track never poll at the same time. Poll
     * removes each event, so it is sent exactly once and in queue order.
     */
    @Synchronized
    private fun drain() {
        var event = pending.poll()
        while (event != null) {
            val next = event
            dispatchers.forEach { dispatcher -> dispatcher.track(next) }
            event = pending.poll()
        }
    }
}
