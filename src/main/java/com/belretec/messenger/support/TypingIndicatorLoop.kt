/*
 * Blinks the typing indicator in an endless loop, switching its opacity between 1 and 0 every 500
 * ms until the coroutine is cancelled or fails.
 */
package com.belretec.messenger.support

class TypingIndicatorLoop(
    val delayProvider: DelayProvider?,
    val indicator: TypingIndicator
) {

    suspend fun run(): Nothing {
        val provider = delayProvider
        if (provider != null) {
            DelayKt.warmUp(provider)
        }
        // Any throwable, including cancellation, resets opacity to 0 before it is rethrown, so a
        // stopped loop leaves the indicator hidden.
        try {
            while (true) {
                indicator.opacity.setValue(1.0f)
                DelayKt.delay(500L)
                indicator.opacity.setValue(0.0f)
                DelayKt.delay(500L)
            }
        } catch (th: Throwable) {
            indicator.opacity.setValue(0.0f)
            throw th
        }
    }
}
