/*
 * A suspend block that stores its captured string under PreferenceKeys.storedValueKey in the
 * EditablePreferences it receives. invoke casts its arguments, binds the receiver to a fresh copy
 * through create and runs that copy, so each call has its own receiver.
 */
package com.belretec.messenger.support

class KeyedSuspendLambda(
    val value: String,
    completion: CoroutineContinuation?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    var preferences: Any? = null

    override fun create(receiver: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val lambda = KeyedSuspendLambda(value, completion)
        lambda.preferences = receiver
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as EditablePreferences, p2 as CoroutineContinuation) as KeyedSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        val prefs = preferences as EditablePreferences
        prefs.set(PreferenceKeys.storedValueKey, value)
        return Unit
    }
}
