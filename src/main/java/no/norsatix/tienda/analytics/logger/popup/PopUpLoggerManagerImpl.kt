/*
 * Publishes each error or verbose message to a shared stream as a one-item list for in-app
 * display. Each message is also written to Timber under the given tag.
 */
package no.norsatix.tienda.analytics.logger.popup

import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber
import no.norsatix.tienda.analytics.logger.popup.model.PopUpLoggerData

class PopUpLoggerManagerImpl : PopUpLoggerManager {
    // Replays the last entry, buffers up to 100 more
    override val logStream: MutableSharedFlow<List<PopUpLoggerData>> =
        MutableSharedFlow(replay = 1, extraBufferCapacity = 100)

    override fun e(tag: String, message: String) {
        // tryEmit never suspends. Under the default overflow policy it returns false and drops the
        // entry when subscribers lag and the buffer is full.
        logStream.tryEmit(
            listOf(
                PopUpLoggerData(
                    tag = tag,
                    message = message,
                    type = PopUpLoggerData.Type.ERROR
                )
            )
        )
        // Timber.tag applies only to the next log call on this thread.
        Timber.tag(tag)
        Timber.e(message)
    }

    override fun v(tag: String, message: String) {
        logStream.tryEmit(
            listOf(
                PopUpLoggerData(
                    tag = tag,
                    message = message,
                    type = PopUpLoggerData.Type.VERBOSE
                )
            )
        )
        Timber.tag(tag)
        Timber.v(message)
    }
}
