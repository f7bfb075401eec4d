// Stand-in for firebase-perf's com.google.firebase.perf.FirebasePerformance (firebase-perf is not
// served here): hands out named custom traces; nothing is sent to Firebase.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    fun newTrace(traceName: String): Trace = Trace(traceName)

    val attributes = mutableMapOf<String, String>()

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
