package com.belretec.messenger.support

/**
 * Runs input sessions for a scope; runners can be chained through a parent runner.
 */
public class ScopedCoroutineRunner(scope: MarkerInterface2, private val parent: ScopedCoroutineRunner?) {
    /**
     * Held through asLazyRef; parent is null for the outermost runner, and startInputSession
     * passes it to runSession.
     */
    private val scope: LazyRef<MarkerInterface2> = scope.asLazyRef()

    /**
     * Runs [session] under the parent runner with [block]; does not return normally.
     */
    public suspend fun startInputSession(
        session: InputSession,
        block: suspend (ScopedCoroutineRunner) -> Unit
    ): Nothing = runSession(session, parent) { block(this@ScopedCoroutineRunner) }
}
