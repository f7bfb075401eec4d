/*
 * Waits for a press, consumes it, and passes its position to the handler; then it waits for the
 * release and consumes it if one arrives.
 */
package com.belretec.messenger.support

internal class ScopedRunContinuation(
    val block: PressHandler,
) : suspend (PointerScope) -> Unit {
    override suspend fun invoke(scope: PointerScope) {
        val down = UiHelpers.awaitPress(scope) as PointerChange
        down.consume()
        val yp = Size2(down.position)
        // The handler runs before the release is awaited, so it fires on press, not on release.
        block.invoke(yp)
        (PointerGestures.awaitRelease(scope, PointerPass.Main) as PointerChange?)?.consume()
    }
}
