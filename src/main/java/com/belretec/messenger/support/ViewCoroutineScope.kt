/*
 * An input session scope that delegates every member to source except render. render wraps the
 * request in a view session block and runs it through an exclusive block that shares pendingView.
 * Because render returns Nothing, it never completes normally.
 */
package com.belretec.messenger.support

import java.util.concurrent.atomic.AtomicReference

class ViewCoroutineScope(
    private val source: InputSessionScope,
    private val pendingView: AtomicReference<Any?>,
    private val scope: ScopedCoroutineRunner
) : InputSessionScope by source {

    override suspend fun render(request: SessionRequest): Nothing {
        val session = ViewSessionBlock(scope, request, source, null)
        return ScopeBuilders.runInScope(
            ExclusiveSessionBlock(SessionInitializers.DEFAULT, pendingView, session, null)
        )
    }
}
