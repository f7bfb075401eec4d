// Stand-in for firebase-crashlytics' FirebaseCrashlytics (not served): keeps the log lines and the
// recorded exceptions in memory; nothing is sent.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    val logs = mutableListOf<String>()

    val recordedExceptions = mutableListOf<Throwable>()

    val customKeys = mutableMapOf<String, String>()

    /**
     * String values only; the real class also takes Boolean, Int, Long, Float and Double.
     */
    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun log(message: String) {
        logs += message
    }

    fun recordException(throwable: Throwable) {
        recordedExceptions += throwable
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

/** crashlytics' KeyValueBuilder, for setCustomKeys. */
class KeyValueBuilder(private val crashlytics: FirebaseCrashlytics) {
    fun key(key: String, value: String) = crashlytics.setCustomKey(key, value)
}

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) {
    KeyValueBuilder(this).init()
}
