/*
 * Timber tree that sends error-level and higher log calls to Firebase Crashlytics. Each call is
 * written as a breadcrumb line prefixed with a one-letter priority label. Its exception is
 * recorded unless it is an instance of one of the classes given to the constructor.
 */
package no.norsatix.tienda.analytics

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class CrashReportingTree(private vararg val ignored: Class<*>) : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= Log.ERROR
    }

    override fun log(priority: Int, tag: String?, message: String, exception: Throwable?) {
        val label = when (priority) {
            Log.ERROR -> "E"
            Log.WARN -> "W"
            Log.ASSERT -> "A"
            else -> "?"
        }
        val reporter = FirebaseCrashlytics.getInstance()
        val line = String.format("%s/%s: %s", label, tag, message)
        // The message is logged even when an exception is later dropped.
        reporter.log(line)

        var setException: Throwable? = exception
        // A null exception matches no class, since isInstance(null) is false, and the let below
        // then records nothing.
        for (ignoredEx in ignored) {
            if (ignoredEx.isInstance(exception)) {
                setException = null
                break
            }
        }

        setException?.let {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}
