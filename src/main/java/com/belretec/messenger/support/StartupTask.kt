/*
 * A fun interface whose suspending invoke lets a task be called like a function.
 */
package com.belretec.messenger.support

/** A task run at startup. */
fun interface StartupTask {
    suspend operator fun invoke()
}
