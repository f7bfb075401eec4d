/*
 * A lazy value that is computed on first read without locking. Racing threads may each run the
 * initializer, but a compare-and-set on e stores only the first result, and every reader then
 * returns that stored value. After a successful store, initializer is cleared so that whatever it
 * captured can be freed.
 */
package com.belretec.messenger.support

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer

    // Holds the value; VALUE_UPDATER finds this field by its name
    @Volatile
    private var e: Any? = UNINITIALIZED_VALUE

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            // This fast path needs only the volatile read once a value is stored.
            val currentValue = e
            if (currentValue !== UNINITIALIZED_VALUE) {
                return currentValue as T
            }

            // A null initializer means another thread has already stored a value, so the code
            // falls through to reading e.
            val initializerValue = initializer
            if (initializerValue != null) {
                // The initializer runs outside any lock, so under contention it can run more than
                // once, and the extra results are discarded.
                val newValue = initializerValue()
                do {
                    // Only the thread whose compare-and-set succeeds clears the initializer and
                    // returns its own value.
                    if (VALUE_UPDATER.compareAndSet(this, UNINITIALIZED_VALUE, newValue)) {
                        initializer = null
                        return newValue
                    }
                } while (VALUE_UPDATER.get(this) === UNINITIALIZED_VALUE)
            }

            return e as T
        }

    override fun isInitialized(): Boolean = e !== UNINITIALIZED_VALUE

    /**
     * Checking isInitialized first means toString never triggers the initializer.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SynchronizedLazy::class.java,
            Any::class.java,
            "e"
        )
    }
}
