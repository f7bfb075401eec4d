/*
 * Maps a list through the EditProcessor and passes the result to the platform of the session in
 * holder, but only when that session is still the service's active one. The result then always
 * goes to onResult.
 */
package com.belretec.messenger.support

import androidx.compose.ui.text.input.EditProcessor
import kotlin.jvm.internal.Lambda as LambdaBase

class ResultListLambda(
    val mapper: EditProcessor,
    val onResult: ComposeListenerId,
    val holder: ConditionData
) : LambdaBase<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a List, or this cast throws.
        val list = p1 as List<Any?>
        val session = holder.value as InputSession?
        val messages = mapper.apply(list)
        // only the session that is still active gets the new state
        if (session != null && session.service.activeSession.get() == session) {
            session.platform.updateState(null, messages)
        }
        // onResult runs even when the session is missing or stale.
        onResult.invoke(messages)
        return Unit
    }
}
