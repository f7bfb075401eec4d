/*
 * Handles a view click by its type code: codes 0 and 1 pop the back stack unless the connection
 * state is Idle, while any other code launches a StateRefresher on the view model's scope.
 */
package com.belretec.messenger.support

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ButtonClickAction(private val host: ConversationHost, private val type: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (this.type) {
            0 -> {
                val state = this.host.viewModel
                if (state.stateHolder.getState() != ConnectionState.Idle) {
                    (state.navigator as IConversationEventBus).popBackStack()
                }
            }
            1 -> {
                val state = this.host.viewModel
                if (state.stateHolder.getState() != ConnectionState.Idle) {
                    (state.navigator as IConversationEventBus).popBackStack()
                }
            }
            else -> {
                val state = this.host.viewModel
                // Runs in viewModelScope, so the refresh is cancelled when the view model is
                // cleared.
                state.viewModelScope.launch(block = StateRefresher(state, null))
            }
        }
    }
}
