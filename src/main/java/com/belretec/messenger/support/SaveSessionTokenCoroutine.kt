/*
 * A suspend lambda that saves a session token in preferences under "session_token". Each invoke
 * builds a fresh instance with the same manager and token and runs it.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.Continuation

public class SaveSessionTokenCoroutine(@JvmField val sessionManager: SessionManager, @JvmField val token: String, completion: Continuation<*>) : SuspendLambdaBase(2, completion), Function2<CoroutineScope, Continuation<*>, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return SaveSessionTokenCoroutine(sessionManager, token, completion);
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        return (create(p1, p2) as SaveSessionTokenCoroutine).invokeSuspend(Unit);
    }

    /**
     * The write happens entirely in state 0, without suspending, and the body then returns Unit.
     * Any label other than 0 or 1 throws.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CoreUtils.throwOnFailure(result)
        } else {
            CoreUtils.throwOnFailure(result)
            val manager = sessionManager
            label = 1
            // Reaches the preferences through the manager's storage holder. Both casts throw if
            // the storage or provider has another type.
            val editor = ((manager.storage as StorageHolder).preferencesProvider as PreferencesProvider).preferences().edit()
            editor.putString("session_token", token)
            editor.commit()
        }
        return Unit;
    }
}
