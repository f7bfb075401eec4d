/*
 * Declares a continuation with its coroutine context and a resume-with-result entry point.
 */
package com.belretec.messenger.support

import kotlin.coroutines.CoroutineContext

interface Continuation<in T> {
    val context: CoroutineContext
    fun resumeWith(result: Any?)
}
