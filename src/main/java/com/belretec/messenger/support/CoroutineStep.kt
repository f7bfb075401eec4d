/*
 * Runs one suspendable step chosen by mode. Modes 0 and 1 hand a scope's current view state to a
 * handler, and mode 2 completes a job owner's signal and returns the other job. Other modes log a
 * read error and emit a fallback session.
 */
package com.belretec.messenger.support


import android.util.Log

class CoroutineStep(private val mode: Int, private var payload: Any?, private var extra: Any?) {
    /**
     * Modes 0 and 1 ignore the arguments and reuse the stored payload and extra; other modes run
     * on the arguments.
     */
    suspend fun invoke(first: Any?, second: Any?): Any? = when (mode) {
        0, 1 -> CoroutineStep(mode, payload as StateScope, extra as SuspendHandler).run()
        else -> CoroutineStep(mode, first, second).run()
    }

    suspend fun run(): Any? {
        when (mode) {
            0, 1 -> {
                val next = (payload as StateScope).current as ViewState
                (extra as SuspendHandler).invoke(next)
            }
            2 -> {
                val suspendBlock = payload as ChainedJob
                val afterBlock = extra as ChainedJob
                payload = afterBlock
                suspendBlock.owner.signal.complete(null)
                return afterBlock
            }
            else -> {
                val collector = payload as FlowCollector2
                val error = extra as Throwable
                Log.e("FirebaseSessionsRepo", "Error reading stored session data.", error)
                val fallback = StoredSession(null, true)
                payload = null
                collector.emit(fallback)
            }
        }
        return Unit
    }
}
