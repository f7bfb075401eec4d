/*
 * Tracks a nested child task that folds its changes back into its parent on success. Creating one
 * counts it as active on the parent, and complete() or a successful tryComplete() undoes that
 * count at most once, guarded by finished.
 */
package com.belretec.messenger.support

class LinkedTaskSegment(
    id: Int, invalid: IntBitSet, onStart: ((Any?) -> Unit)?, onEnd: ((Any?) -> Unit)?, parent: DeferredTask2
) : DeferredTask2(id, invalid, onStart, onEnd) {

    @JvmField
    var finished = false

    override fun complete() {
        if (!disposed) {
            super.complete()
            if (!finished) {
                finished = true
                parent.nestedDeactivated()
            }
        }
    }

    @JvmField
    val parent: DeferredTask2 = parent

    init {
        parent.nestedActivated()
    }

    override fun tryComplete(): ApplyResult {
        // A parent that is already applied or disposed can't take the changes, so the child fails
        // before taking the lock.
        if (parent.applied || parent.disposed) {
            return ApplyResult.Failure(this)
        }

        val updateId = this.modified
        val atomicValue = this.id
        val labels =
            if (updateId != null)
                SnapshotSupport.optimisticMerges(parent, this, parent.invalid())
            else null

        synchronized(SnapshotSupport.lock) {
            SnapshotSupport.validateOpen(this)

            if (updateId != null && updateId.size != 0) {
                val ga = innerApply(parent.currentId(), labels, parent.invalid())
                if (ga == ApplySuccess) {
                    // merge the changes into the parent's modified set
                    val uj = parent.modifiedSet()
                    if (uj != null) {
                        uj.addAll(updateId)
                    } else {
                        // When the parent has no modified set it adopts this one, and the child
                        // drops its reference so the two don't share it.
                        parent.adoptModified(updateId)
                        this.modified = null
                    }
                } else {
                    return ga
                }
            } else {
                releaseLocked()
            }

            if (parent.currentId() < atomicValue) {
                parent.advance()
            }

            // The child's id and its previous ids leave the parent's invalid set, and the child's
            // id is recorded as previous on the parent.
            parent.setInvalid(parent.invalid().clear(atomicValue).andNot(previousIds))
            parent.recordPrevious(atomicValue)

            // The pin handle moves to the parent and is reset to -1 here so it isn't held by both;
            // a negative handle means none.
            val dateRange = this.pinHandle
            this.pinHandle = -1

            if (dateRange >= 0) {
                parent.pinnedHandles += dateRange
            }

            parent.recordPreviousIds(previousIds)
            if (pinnedHandles.isNotEmpty()) {
                parent.pinnedHandles =
                    if (parent.pinnedHandles.isNotEmpty()) parent.pinnedHandles + pinnedHandles else pinnedHandles
            }
        }
        applied = true

        if (!finished) {
            finished = true
            parent.nestedDeactivated()
        }
        return ApplySuccess
    }

}
