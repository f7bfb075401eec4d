// Stand-in for firebase-perf's com.google.firebase.perf.metrics.Trace (firebase-perf is not served
// here): a named span with attributes and its start/stop times, kept in memory only.
package com.google.firebase.perf.metrics

class Trace(val name: String) {
    private val attributes = mutableMapOf<String, String>()
    var startTimeMillis: Long = 0L
        private set
    var stopTimeMillis: Long = 0L
        private set

    /**
     * No limits here; the real Trace ignores a sixth attribute, names over 40 characters and
     * values over 100.
     */
    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun getAttributes(): Map<String, String> = attributes.toMap()

    fun start() {
        startTimeMillis = System.currentTimeMillis()
    }

    fun stop() {
        stopTimeMillis = System.currentTimeMillis()
    }
}
