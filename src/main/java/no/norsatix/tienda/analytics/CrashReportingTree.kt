package no.norsatix.tienda.analytics

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter

import timber.log.Timber.Tree as LogTree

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
        // The message is logged even when an exception is later dropped.
        reporter.log(line)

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
            CrashReporter.getInstance().recordException(it)
        }
    }
}
