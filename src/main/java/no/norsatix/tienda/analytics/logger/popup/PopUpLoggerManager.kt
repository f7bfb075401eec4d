/*
 * Contract for a log sink that publishes entries to a shared stream and offers error and verbose
 * logging.
 */
package no.norsatix.tienda.analytics.logger.popup

import kotlinx.coroutines.flow.MutableSharedFlow
import no.norsatix.tienda.analytics.logger.popup.model.PopUpLoggerData

interface PopUpLoggerManager {
    val logStream: MutableSharedFlow<List<PopUpLoggerData>>

    fun e(tag: String, message: String)
    fun v(tag: String, message: String)
}
