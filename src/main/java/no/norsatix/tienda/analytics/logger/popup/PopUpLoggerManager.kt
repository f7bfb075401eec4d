package no.norsatix.tienda.analytics.logger.popup

import com.belretec.messenger.support.wj1
import no.norsatix.tienda.analytics.logger.popup.model.PopUpLoggerData

/**
 * Each call emits a one-item list on logStream and also writes the line to the regular log.
 */
interface PopUpLoggerManager {
    val logStream: wj1<List<PopUpLoggerData>>

    fun e(tag: String, message: String)
    fun v(tag: String, message: String)
}
