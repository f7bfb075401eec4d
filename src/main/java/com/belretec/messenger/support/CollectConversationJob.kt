/*
 * Coroutine body that collects conversation events for one conversation id from the repository's
 * event bus until that flow ends. On the first resume (label 0) it subscribes to
 * ConversationEvent, wraps the stream with the conversation id in ConversationEventFlow and hands
 * items to an EventCollector. If collect suspends, the job returns the suspension marker and later
 * resumes in branch 1, which only rethrows a failed result. Any other label means resume came
 * before invoke and throws.
 */
package com.belretec.messenger.support

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CollectConversationJob(
    val repository: ChatComponent,
    val conversationId: String,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var label: Int = 0

    override fun create(o: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return CollectConversationJob(repository, conversationId, completion)
    }

    override fun invoke(o: CoroutineScope, o2: Continuation<Any?>): Any? {
        return (create(o, o2) as CollectConversationJob).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // Set before collect, so that a resume after suspension lands in branch 1 and does
                // not subscribe a second time.
                label = 1
                val store = repository.conversationStore as ConversationStore
                val events = (store.eventBus as EventBus).observe(ConversationEvent::class)
                if (ConversationEventFlow(events, conversationId).collect(
                        EventCollector(
                            repository,
                            conversationId,
                            1
                        ), this
                    ) === coroutineSuspended
                ) {
                    return coroutineSuspended
                }
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
