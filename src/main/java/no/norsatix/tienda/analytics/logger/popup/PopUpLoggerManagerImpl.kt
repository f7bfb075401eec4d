package no.norsatix.tienda.analytics.logger.popup

import com.belretec.messenger.support.I52
import com.belretec.messenger.support.Oo2
import com.belretec.messenger.support.wj1
import no.norsatix.tienda.analytics.logger.popup.model.PopUpLoggerData

class PopUpLoggerManagerImpl : PopUpLoggerManager {
    // Replays the last entry, buffers up to 100 more
    override val logStream: wj1<List<PopUpLoggerData>> =
        I52.b(1, 100, null, 4)

    override fun e(tag: String, message: String) {
        logStream.d(
            listOf(
                PopUpLoggerData(
                    tag = tag,
                    message = message,
                    type = PopUpLoggerData.Type.ERROR
                )
            )
        )
        Oo2.a.b(tag)
        Oo2.a.e(message)
    }

    override fun v(tag: String, message: String) {
        logStream.d(
            listOf(
                PopUpLoggerData(
                    tag = tag,
                    message = message,
                    type = PopUpLoggerData.Type.VERBOSE
                )
            )
        )
        Oo2.a.b(tag)
        Oo2.a.v(message)
    }
}
