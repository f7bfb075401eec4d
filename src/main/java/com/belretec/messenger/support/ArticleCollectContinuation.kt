/*
 * Starts the socket connection for the component's sender, then collects the sender's requests
 * after passing them through FlowOperators.distinct and running them on the I/O dispatcher, and
 * hands each request to an EventCollector.
 */
package com.belretec.messenger.support

internal class ArticleCollectContinuation(
    val component: ComponentViewModel,
) : suspend (WorkScope) -> Unit {
    override suspend fun invoke(scope: WorkScope) {
        val sendEventUseCase = component.sendEventUseCase
        val componentScope = ScopeProvider.scopeOf(component)
        // The cast requires the component's use case to be an AuthSocketSender; any other
        // implementation throws ClassCastException before anything is launched.
        val aw = sendEventUseCase as AuthSocketSender
        // The connect task is launched in the component's scope before collect, because collect
        // suspends this block for as long as the flow runs.
        StateFlows.launch(componentScope, null, null, SocketConnectTask(aw, null), 3)
        val requests = aw.requests
        val c = FlowOperators.distinct(requests)
        val ioDispatcher = (component.dispatchers as DispatcherProvider).io
        FlowOperators.runOn(c, ioDispatcher).collect(EventCollector(component, 0))
    }
}
