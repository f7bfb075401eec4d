package no.norsatix.tienda.analytics

import android.util.Log
import com.appsflyer.internal.b
import com.belretec.messenger.support.CrashLogTask
import com.belretec.messenger.support.CrashReporter
import com.belretec.messenger.support.LogTree

import java.util.Collections

class CrashReportingTree(private vararg val ignored: Class<*>) : LogTree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // Only ERROR and ASSERT pass this check.
        return priority >= Log.ERROR
    }

    override fun log(priority: Int, tag: String?, message: String, exception: Throwable?) {
        val label = when (priority) {
            Log.ERROR -> "E"
            Log.WARN -> "W"
            Log.ASSERT -> "A"
            else -> "?"
        }
        val reporter = CrashReporter.getInstance()
        val line = String.format("%s/%s: %s", label, tag, message)
        val core = reporter.core
        // The timestamp is milliseconds since core.startTime.
        val elapsed = System.currentTimeMillis() - core.startTime
        // The message is queued as a log line even when an exception is later dropped.
        core.worker.queue.submit(CrashLogTask(core, elapsed, line, 0))

        var setException: Throwable? = exception
        // Instances of any ignored class, subclasses included, are not recorded. A null exception
        // matches none and stays null.
        for (ignoredEx in ignored) {
            if (ignoredEx.isInstance(exception)) {
                setException = null
                break
            }
        }

        setException?.let {
            val recordReporter = CrashReporter.getInstance()
            val keys = Collections.emptyMap<String, String>()
            val recordCore = recordReporter.core
            // Recorded with an empty key map on the reporter's worker queue.
            recordCore.worker.queue.submit(b(recordCore, it, keys, 11))
        }
    }
}
