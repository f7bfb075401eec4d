/*
 * Animates the controller to 1.0 for true or 0.0 for false, then runs onFinished.
 */
package com.belretec.messenger.support

suspend fun ToggleController.setFlag(flag: Boolean, id: ValueHolder2?, onFinished: () -> Unit) {
    val newFlag = if (flag) 1.0f else 0.0f
    animateTo(newFlag, id)
    // Not reached if animateTo throws or the coroutine is cancelled.
    onFinished()
}
