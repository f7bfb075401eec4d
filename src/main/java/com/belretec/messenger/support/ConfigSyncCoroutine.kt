package com.belretec.messenger.support

/**
 * Runs a SyncBlock over this scope, source and target through ComposeRenderer.runScoped.
 */
suspend fun ChannelScope.ConfigSyncCoroutine(
    source: Signal,
    target: InputFieldState
) {
    ComposeRenderer.runScoped(SyncBlock(this, source, target, null))
}
