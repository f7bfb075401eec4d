/*
 * Live value that delivers each set or posted value at most once to each observer. Every observer
 * is wrapped in a PendingObserver that is kept in pendingObservers. Setting or posting marks all
 * wrappers pending. A wrapper forwards a change only while it is pending and then clears the flag.
 */
package com.belretec.messenger.ofs

import android.util.ArraySet

class SingleLiveEvent : LiveValue() {
    val pendingObservers: ArraySet<PendingObserver> = ArraySet<PendingObserver>()

    override fun observe(owner: LifecycleHolder, observer: ValueObserver) {
        val pendingObserver = PendingObserver(observer)
        pendingObservers.add(pendingObserver)
        super.observe(owner, pendingObserver)
    }

    override fun removeObserver(observer: ValueObserver) {
        // Called with the wrapper when its owner is destroyed; the wrapper leaves the set with it.
        pendingObservers.remove(observer)
        super.removeObserver(observer)
    }

    /**
     * Marks every wrapper before dispatch so that each one forwards this value once.
     */
    override fun setValue(t: Any?) {
        for (pendingObserver in pendingObservers) {
            pendingObserver.pending = true
        }
        super.setValue(t)
    }

    override fun postValue(t: Any?) {
        for (pendingObserver in pendingObservers) {
            pendingObserver.pending = true
        }
        super.postValue(t)
    }

    class PendingObserver(val observer: ValueObserver) : ValueObserver {
        var pending: Boolean = false

        override fun onChanged(t: Any?) {
            // Any onChanged call that does not follow a new value is ignored.
            if (!pending) {
                return
            }
            pending = false
            observer.onChanged(t)
        }
    }
}
