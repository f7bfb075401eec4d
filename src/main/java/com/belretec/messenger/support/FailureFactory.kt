/*
 * Wraps any throwable into a Failure through one shared object.
 */
package com.belretec.messenger.support

object FailureFactory {
    fun toFailure(exception: Throwable) = Failure(exception)
}
