package com.belretec.messenger.support

class RetryActionCollector(
    private val client: LocalConsentProvider,
    private val retryAction: CallInfoStateMapper,
) {
    /** Suspends in [settings] with a callback built from [client] and [retryAction]. */
    suspend fun collect(settings: LocalConsenter) {
        // Suspends until awaitClose returns. The constant 12 is passed through unchanged.
        awaitClose(settings, CallInfoStateMapper(12, client, retryAction))
    }
}
