package com.belretec.messenger.support

import kotlinx.coroutines.delay

// Switches to the loading state unless content has been shown within 500 ms

public class DelayedStateUpdate(val presenter: ConversationViewModel) {
  public suspend operator fun invoke() {
    // Waits 500 ms first so fast content loads never flash the loading state.
    delay(500L)
    // Content already shown wins; any other state is replaced by loading.
    if (this.presenter.errorEvents.getValue() is ScreenState.Content) {
      // Leave state to Content
      return
    }
    this.presenter.errorEvents.setValue(LoadingState)
  }
}
