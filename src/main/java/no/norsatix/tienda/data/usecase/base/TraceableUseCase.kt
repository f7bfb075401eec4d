/*
 * Holds at most one performance trace per instance: startTrace opens a trace named after the
 * runtime subclass, for example dataFlow_FooUseCase_trace, attaches the given attributes and
 * starts it, and stopTrace ends it.
 */
package no.norsatix.tienda.data.usecase.base

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

abstract class TraceableUseCase {
    private var trace: Trace? = null
    private fun className() = this::class.simpleName

    fun startTrace(
        attributes: Map<String, String> = mapOf(),
    ) {
        trace = FirebasePerformance.getInstance()
            .newTrace("dataFlow_${className()}_trace")
            .also {
                attributes.forEach { attribute -> it.putAttribute(attribute.key, attribute.value) }
                it.start()
            }
    }

    /**
     * Does nothing when no trace is running, and clearing the field makes a repeated call a no-op.
     */
    fun stopTrace() {
        trace?.stop()
        trace = null
    }
}
