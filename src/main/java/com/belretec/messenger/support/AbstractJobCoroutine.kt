/*
 * Provides a base for a completion node that is stored in a JobState's atomic state field, and
 * `job` must be assigned before `parent`, `dispose` or `toString` is used. `dispose` clears the
 * state to `JobStates.EMPTY_ACTIVE` only while this node is still the current state, and
 * subclasses supply `isStarted` and `handle`.
 */
package com.belretec.messenger.support

public abstract class AbstractJobCoroutine : LockFreeNode(), ChildJob, CompletionHandler {

    lateinit var job: JobState

    open val parent: ParentJob get() = job

    final override val isActive: Boolean get() = true

    final override val childHandle: ChildHandle? get() = null

    final override fun dispose(): Unit {
        val state = job
        while (true) {
            val s = JobState.stateUpdater.get(state)
            if (s !is AbstractJobCoroutine) {
                // node could have become cancelled and removed from state
                if (s is CompletionHandler && s.childHandle != null) {
                    remove()
                }
                return
            }
            if (s !== this) return // might be different job node
            // The swap fails if another thread changed the state after it was read, and the loop
            // then reads it again.
            if (JobState.stateUpdater.compareAndSet(state, s,
                    JobStates.EMPTY_ACTIVE)
            ) {
                return
            }
        }
    }

    final override fun toString(): String =
        javaClass.simpleName + "@" + hexAddress(this) + "[job@" + hexAddress(job) + "]"

    abstract fun isStarted(): Boolean

    abstract fun handle(cause: Throwable?)
}
