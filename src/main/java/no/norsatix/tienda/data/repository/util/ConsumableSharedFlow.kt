/*
 * Keeps the latest value of T and lets callers mark it as used: receiveState emits NewState,
 * consumeState emits Consumed, and a later collector replays only the newest of the two.
 */
package no.norsatix.tienda.data.repository.util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ConsumableSharedFlow<T : Any>(
    defaultValue: State<T>? = null
) {
    sealed class State<out T> {
        data class NewState<T : Any>(val state: T) : State<T>()
        data object Consumed : State<Nothing>()
    }

    /**
     * replay = 1 gives each new collector only the last emission.
     */
    private val mutableState = MutableSharedFlow<State<T>>(
        replay = 1,
        extraBufferCapacity = 5
    )
    private val state =
        mutableState.asSharedFlow()

    init {
        if (defaultValue != null) {
            mutableState.tryEmit(defaultValue)
        }
    }

    fun getState() = state

    fun consumeState() {
        mutableState.tryEmit(State.Consumed)
    }

    fun receiveState(state: T) {
        mutableState.tryEmit(State.NewState(state))
    }
}
