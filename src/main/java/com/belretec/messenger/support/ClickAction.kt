/*
 * As a fun interface, it can be written as a Kotlin lambda; invoke runs that lambda.
 */
package com.belretec.messenger.support

/** The action a completed click runs. */
fun interface ClickAction {
    operator fun invoke()
}
