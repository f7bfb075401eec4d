/*
 * Runs a suspending body inside a session tied to the calling job. It first records that job on
 * recompositionState, registers a handle and links recompositionState.u into the shared persistent
 * linked map held in NN1.w using a compare-and-set loop. It then calls s() on each item of a list
 * taken under lock and runs receiver with applier in a child scope. The finally block releases the
 * handle, clears the job and calls A() under the same lock, and then hands u to NN1.a.a. This
 * cleanup runs whether the body returns, fails or is cancelled.
 */
package com.belretec.messenger.support

import com.belretec.messenger.support.CN0
import com.belretec.messenger.support.J21
import com.belretec.messenger.support.JA1
import com.belretec.messenger.support.NN1
import com.belretec.messenger.support.QA1
import com.belretec.messenger.support.TN1
import com.belretec.messenger.support.eh1
import com.belretec.messenger.support.fa2
import com.belretec.messenger.support.rO
import com.belretec.messenger.support.s0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun CoroutineScope.activeSessionCoroutine(recompositionState: NN1, receiver: TN1, applier: eh1) {
    val callingJob = CN0.V(this.coroutineContext)
    NN1.x(recompositionState, callingJob)
    val unregisterToken = fa2.e.e(s0(recompositionState, 17))
    val runningInfo = recompositionState.u
    // Append this instance to the shared linked map of running instances, retrying until the swap succeeds.
    while (true) {
        val state = NN1.w.value as QA1
        var snapshotChange = state as JA1
        val entries = snapshotChange.v
        if (!entries.containsKey(runningInfo)) {
            // An empty map gets runningInfo as both head and tail with an empty link; otherwise
            // the old tail's link keeps its first field and gains runningInfo as its second, and
            // the new entry links back to the old tail.
            snapshotChange = if (snapshotChange.isEmpty()) {
                JA1(runningInfo, runningInfo, entries.h(runningInfo, J21()))
            } else {
                val last = snapshotChange.i
                val lastLink = entries[last]!! as J21
                JA1(
                    snapshotChange.e,
                    runningInfo,
                    entries.h(last, J21(lastLink.a, runningInfo)).h(runningInfo, J21(last))
                )
            }
        }
        // Stop if nothing changed because the entry was already present, or if the swap won; a
        // failed swap means another thread replaced the value, so the loop rereads it.
        if (state === snapshotChange || NN1.w.l(state, snapshotChange)) break
    }
    try {
        // The list is taken while holding lock b, so the loop below works on a snapshot that
        // concurrent writers cannot change.
        val compositions = synchronized(recompositionState.b) {
            recompositionState.D()
        }
        val size = compositions.size
        for (i in 0 until size) {
            (compositions[i] as rO).s()
        }
        // coroutineScope waits for every child launched by receiver before returning, so the
        // cleanup in finally runs only after that work ends.
        coroutineScope {
            receiver.invoke(this, applier)
        }
    } finally {
        unregisterToken.e()
        synchronized(recompositionState.b) {
            // Clear c only if it still holds this call's job, so a job recorded later by another
            // call is left alone.
            if (recompositionState.c === callingJob) {
                recompositionState.c = null
            }
            recompositionState.A()
        }
        NN1.a.a(NN1.v, recompositionState.u)
    }
}
