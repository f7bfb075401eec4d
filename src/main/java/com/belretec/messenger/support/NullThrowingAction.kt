/*
 * A suspending invoke that always throws a NullPointerException.
 */
package com.belretec.messenger.support

class NullThrowingAction {
    suspend operator fun invoke(): Unit = throw NullPointerException()
}
