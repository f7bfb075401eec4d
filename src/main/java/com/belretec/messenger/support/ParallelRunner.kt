/*
 * Gathers suspend callbacks into a local list through the runner, then calls them one after
 * another; the first failure is kept and each later one is attached to it as suppressed.
 */
package com.belretec.messenger.support

public class ParallelRunner {
    public companion object {
        /**
         * Runs every collected callback; failures are combined and rethrown after all have run.
         */
        public suspend fun invokeAllCollectingErrors(fns: List<suspend () -> Unit>, runner: SuspendRunner) {
            val collected = ArrayList<suspend () -> Unit>()
            // Only what this block puts into collected is run below; fns is not iterated here.
            runner.execute(CollectFunctionsBlock(fns, collected, null))
            val error = ConditionData()
            for (fn in collected) {
                try {
                    fn.invoke()
                } catch (e: Throwable) {
                    val failure = error.failure
                    // With failures A then B, A is thrown at the end and carries B as suppressed.
                    if (failure == null) {
                        error.failure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            error.failure?.let { throw it }
        }
    }
}
