/*
 * Keeps StoredState objects by string id in a HashMap guarded by the instance lock; copy gives a
 * new store with its own map sharing the same state objects, so later puts do not affect the other
 * store.
 */
package com.belretec.messenger.support

import java.util.HashMap

class StateStore : StateProvider {
    var states: HashMap<String, StoredState>

    init {
        states = HashMap()
    }

    @Synchronized
    fun copy(): StateStore {
        val copy = StateStore()
        copy.states = HashMap(this.states)

        return copy
    }

    fun getStateSnapshot(stateIdentifier: String): StateSnapshot? {
        return getState(stateIdentifier)?.snapshot()
    }

    @Synchronized
    fun getState(stateIdentifier: String): StoredState? {
        return this.states[stateIdentifier]
    }

    @Synchronized
    fun putState(stateIdentifier: String, state: StoredState) {
        this.states[stateIdentifier] = state
    }
}
