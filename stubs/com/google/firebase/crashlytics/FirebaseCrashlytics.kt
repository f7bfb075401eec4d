// Stand-in for firebase-crashlytics' FirebaseCrashlytics (not served): keeps the log lines and the
// recorded exceptions in memory; nothing is sent.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    val logs = mutableListOf<String>()

    val recordedExceptions = mutableListOf<Throwable>()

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
