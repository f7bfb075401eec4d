// Stand-in for firebase-perf's Trace (not served): keeps its attributes and its start and stop
// times; nothing is sent.
package com.google.firebase.perf.metrics

class Trace(val name: String) {
    val attributes: MutableMap<String, String> = mutableMapOf()
    var startTimeMillis: Long = 0L
        private set
    var stopTimeMillis: Long = 0L
        private set

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun start() {
        startTimeMillis = System.currentTimeMillis()
    }

    fun stop() {
        stopTimeMillis = System.currentTimeMillis()
    }
}
