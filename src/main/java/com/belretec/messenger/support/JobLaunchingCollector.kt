/*
 * Collects flow values and, for each one, restarts a coroutine that runs the stored suspend block
 * with that value. Only one job is kept at a time, in jobHolder: the previous job is cancelled
 * with a signal and joined before the new one is launched and stored back. caseId picks which
 * signal type and block wrapper are used.
 */
package com.belretec.messenger.support

import androidx.compose.material.AnchoredDragFinishedSignal
import java.util.concurrent.CancellationException

class JobLaunchingCollector(
    val jobHolder: ConditionData,
    val scope: LaunchScope,
    function: Function2<*, *, *>,
    val caseId: Int,
) : FlowCollector2 {
    val block: SuspendLambdaBase = function as SuspendLambdaBase

    override suspend fun emit(value: Any?) {
        // Any caseId other than 0 or 1 falls to the foundation signal and block.
        when (caseId) {
            0 -> launchCollector(AnchoredDragFinishedSignal()) {
                MaterialDragBlock(block as Function2<*, *, *>, value, scope, null)
            }
            1 -> launchCollector(AnchoredDragSignal()) {
                SignalDragBlock(block as Function2<*, *, *>, value, scope, null)
            }
            else -> launchCollector(androidx.compose.foundation.gestures.AnchoredDragFinishedSignal()) {
                FoundationDragBlock(block as Function2<*, *, *>, value, scope, null)
            }
        }
    }

    // Cancels and awaits the previous job before starting the next one.
    private suspend fun launchCollector(signal: CancellationException, createBlock: () -> Function2<*, *, *>) {
        (jobHolder.value as CancellableJob?)?.let { job ->
            job.cancel(signal)
            job.join()
        }
        jobHolder.value = StateFlows.launch(scope, null, StartMode.UNDISPATCHED, createBlock(), 1)
    }
}
