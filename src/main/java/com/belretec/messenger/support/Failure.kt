/*
 * Wraps a throwable in a serializable holder whose equality and hash follow the wrapped
 * exception's own.
 */
package com.belretec.messenger.support

import java.io.Serializable

class Failure(@JvmField val exception: Throwable) : Serializable {

    override fun equals(other: Any?): Boolean = if (other is Failure) exception == other.exception else false
    override fun hashCode(): Int = exception.hashCode()

    override fun toString(): String = "Failure($exception)"
}
