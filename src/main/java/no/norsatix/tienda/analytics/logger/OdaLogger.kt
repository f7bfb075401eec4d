/*
 * Groups HTTP log lines by request key and forwards them to the PopUpLoggerManager taken from
 * Koin, along with direct e and v calls. Non-error lines for a key build up until the closing
 * marker line arrives, then go out as one verbose entry. An error drops that key's pending lines
 * and goes out on its own.
 */
package no.norsatix.tienda.analytics.logger

import android.util.Log
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.component.KoinComponent
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import no.norsatix.tienda.analytics.logger.popup.PopUpLoggerManager
import no.norsatix.tienda.analytics.logger.popup.model.PopUpLoggerData
import no.norsatix.tienda.data.repository.base.logger.Logger

object OdaLogger : PopUpLoggerManager, Logger, KoinComponent {
    /**
     * This is resolved on first access. That happens during object initialization, because
     * logStream reads it, so Koin must have a PopUpLoggerManager registered before OdaLogger is
     * first touched.
     */
    private val loggerManager: PopUpLoggerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    override val logStream: MutableSharedFlow<List<PopUpLoggerData>> = loggerManager.logStream

    /**
     * Keys are the extra value of each log call, and lines stay buffered until that key sees the
     * marker or an error.
     */
    private val logCache: MutableMap<String, MutableList<String>> = ConcurrentHashMap()

    @Synchronized
    override fun log(
        priority: Int,
        tag: String?,
        message: String?,
        extra: String?
    ) {
        if (extra == null || message == null) return
        // 错误立即输出，其余按请求缓存
        if (priority == Log.ERROR) {
            logCache.remove(extra)
            loggerManager.e("HttpRequest", message)
        } else {
            if (logCache.containsKey(extra).not()) {
                logCache[extra] = Collections.synchronizedList(mutableListOf())
            }
            logCache[extra]?.let {
                // For example, lines "A" and "B" followed by the marker under the same key produce
                // one verbose entry: "A", "B" and the marker joined with newlines.
                it += message
                // 日志块结束分隔线
                if (message == "\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500") {
                    // 输出缓存内所有Log
                    loggerManager.v("HttpRequest", it.joinToString("\n"))
                    // 清除
                    logCache.remove(extra)
                }
            }
        }
    }

    override fun e(tag: String, message: String) {
        loggerManager.e(tag, message)
    }

    override fun v(tag: String, message: String) {
        loggerManager.v(tag, message)
    }
}
